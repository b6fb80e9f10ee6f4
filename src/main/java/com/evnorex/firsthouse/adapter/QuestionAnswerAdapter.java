/*
 * Binds answers to a question and keeps a flag telling whether any loaded answer is marked best
 * ("1"). setNewData recomputes the flag, both addData overloads can only raise it, and
 * getPreviewContent relies on it to pick the preview text. convert lays out each row from the
 * item's best-answer and status fields and keeps expand state in a shared SparseBooleanArray keyed
 * by list index. It also sizes a single image from its loaded bitmap. Drawables and colors are
 * resolved once in the constructor and reused for every row.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.ImageInfo;
import com.evnorex.firsthouse.entity.QuestionAnswerListEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ExpandableTextView;
import com.evnorex.firsthouse.views.ninegridview.NineGridView;
import com.evnorex.firsthouse.views.ninegridview.PreviewNineGridAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuestionAnswerAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<QuestionAnswerListEntity.QuestionAnswerEntity, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Only setNewData can clear this; adding data never sets it back to false.
     */
    private boolean hasBestAnswer = false;
    /**
     * Shared by every row and keyed by the item's index in the data, so an answer stays expanded
     * or collapsed when its view is recycled.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    private Drawable likeDrawable;
    private Drawable likedDrawable;

    private int grayTextColor;
    private int normalTextColor;

    public QuestionAnswerAdapter(Context context) {
        super(R.layout.item_question_answer);
        //点赞图标
        likeDrawable = ContextCompat.getDrawable(context, R.mipmap.details_icon_like);
        likedDrawable = ContextCompat.getDrawable(context, R.mipmap.details_icon_liked);

        normalTextColor = ContextCompat.getColor(context, R.color.text_333333);
        grayTextColor = ContextCompat.getColor(context, R.color.text_999999);
    }

    /**
     * Recomputes the flag from scratch, so a null list or a list with no best answer clears the
     * value left from earlier data.
     */
    @Override
    public void setNewData(@Nullable List<QuestionAnswerListEntity.QuestionAnswerEntity> newData) {
        //检测最佳回答
        hasBestAnswer = false;
        if (newData != null) {
            for (QuestionAnswerListEntity.QuestionAnswerEntity item : newData) {
                if ("1".equals(item.getBestAnswer())) {
                    hasBestAnswer = true;
                    break;
                }
            }
        }

        super.setNewData(newData);
    }

    @Override
    public void addData(@NonNull QuestionAnswerListEntity.QuestionAnswerEntity item) {
        // Skips the check once the flag is set, since a second best answer changes nothing.
        if (!hasBestAnswer)
            if ("1".equals(item.getBestAnswer()))
                hasBestAnswer = true;

        super.addData(item);
    }

    @Override
    public void addData(@NonNull Collection<? extends QuestionAnswerListEntity.QuestionAnswerEntity> newData) {
        if (!hasBestAnswer) {
            for (QuestionAnswerListEntity.QuestionAnswerEntity item : newData) {
                if ("1".equals(item.getBestAnswer())) {
                    hasBestAnswer = true;
                    break;
                }
            }
        }

        super.addData(newData);
    }

    /**
     * 获取预览内容
     */
    public String getPreviewContent() {
        // Uses the first best answer if one exists, otherwise the first answer, otherwise the
        // empty string; text over 45 characters is cut to 45 plus "...", e.g. a 60-character
        // answer yields 48 characters.
        String content = "";
        if (hasBestAnswer) {
            for (QuestionAnswerListEntity.QuestionAnswerEntity entity : getData()) {
                if ("1".equals(entity.getBestAnswer())) {
                    content = entity.getAnswerContent();
                    break;
                }
            }
        } else if (getData().size() > 0) {
            content = getData().get(0).getAnswerContent();
        }
        final int MAX_LEN = 45;
        if (content.length() > MAX_LEN)
            content = content.substring(0, MAX_LEN) + "...";
        return content;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, QuestionAnswerListEntity.QuestionAnswerEntity item) {
        //item 头尾间隔
        View topSpace = helper.getView(R.id.top_space);
        View bottomSpace = helper.getView(R.id.bottom_space);
        //答案类型
        TextView tvType = helper.getView(R.id.tv_answer_type);

        // This index drives the top spacing and is the key for the expand state.
        int position = getData().indexOf(item);

        // A best answer shows both spacers and its type label; other rows hide the label and show
        // the top spacer only when first in the list.
        if ("1".equals(item.getBestAnswer())) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            ((ViewGroup) tvType.getParent()).setVisibility(View.VISIBLE);
        } else {
            topSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            bottomSpace.setVisibility(View.GONE);
            ((ViewGroup) tvType.getParent()).setVisibility(View.GONE);
        }

        //头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadHead(ivAvatar, item.getUserHead());

        // Type "1" is labelled as an ordinary user and any other type as a guest expert, followed
        // by a fuzzy time.
        String identityText = String.format("%s  %s", "1".equals(item.getType()) ? "普通网友" : "做客专家",
                DateUtils2.toFuzzyTimeFromString(item.getCreateTime()));

        //设置文字
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_identity, identityText)
                .setText(R.id.tv_likeCount, item.getAgree())
                .addOnClickListener(R.id.tv_likeCount)
                .addOnLongClickListener(R.id.expandable_text);

        TextView tvLikeCount = helper.getView(R.id.tv_likeCount);
        ExpandableTextView etvAnswer = helper.getView(R.id.etv_answer);

        tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(item.isLiked() ? likedDrawable : likeDrawable, null, null, null);

        // Only answers with status "1" can be liked, and only until they are liked. Blocked
        // answers fade the like count to 30% opacity and show, in gray, text meaning "this answer
        // has been blocked by the administrator".
        if ("1".equals(item.getAnswerStatus())) {
            tvLikeCount.setAlpha(1.0f);
            tvLikeCount.setEnabled(!item.isLiked());

            etvAnswer.setTextAndState(item.getAnswerContent(), expandedStates, position);
            etvAnswer.getTextView().setTextColor(normalTextColor);
        } else {
            tvLikeCount.setAlpha(0.3f);
            tvLikeCount.setEnabled(false);

            etvAnswer.setTextAndState("该回答已被管理员屏蔽", expandedStates, position);
            etvAnswer.getTextView().setTextColor(grayTextColor);
        }

        //图片
        NineGridView ngvImage = helper.getView(R.id.ngv_img);
        // A single-image load from an earlier bind is kept as a tag and cleared here, so its late
        // result cannot set the ratio on a view now showing another answer.
        Object pendingTarget = ngvImage.getTag(R.id.ngv_img);
        if (pendingTarget instanceof com.bumptech.glide.request.target.Target) {
            com.bumptech.glide.Glide.with(mContext).clear((com.bumptech.glide.request.target.Target<?>) pendingTarget);
            ngvImage.setTag(R.id.ngv_img, null);
        }
        // Images appear only for visible answers; getAnswerImg must not return null.
        if (!item.getAnswerImg().isEmpty() && "1".equals(item.getAnswerStatus())) {
            ngvImage.setVisibility(View.VISIBLE);
            //图片集合
            List<ImageInfo> images = new ArrayList<>();
            for (String imageUrl : item.getAnswerImg()) {
                ImageInfo image = new ImageInfo();
                // The same URL serves as both the large image and the thumbnail.
                image.setBigImageUrl(imageUrl);
                image.setThumbnailUrl(imageUrl);
                images.add(image);
            }

            if (images.size() == 1) {
                ngvImage.setTag(R.id.ngv_img, com.bumptech.glide.Glide.with(mContext).asBitmap()
                        .load(images.get(0).getThumbnailUrl())
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                setRatioFromBitmap(resource, transition);
                            }

                            /**
                             * 根据加载到的bitmap设置布局宽高比例
                             */
                            public void setRatioFromBitmap(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Width over height, e.g. an 800x600 bitmap gives a ratio of about
                                // 1.33.
                                float ratio = width * 1.0f / height;
                                ngvImage.setSingleImageRatio(ratio);
                            }
                        }));
            } else {
                //多图
                ngvImage.setSingleImageRatio(1.0f);
            }
            ngvImage.setAdapter(new PreviewNineGridAdapter(mContext, images));
        } else {
            ngvImage.setVisibility(View.GONE);
        }
    }
}
