/*
 * Binds each question entry to a row: the question text has keyword matches drawn in red and turns
 * grey once read, next to answer and view counts and a fuzzy creation time. Headline and category
 * values are joined and shown as red tag chips. An answer block with a best or ordinary label and
 * an image grid appears only when the entry carries answer text. A lone image is first loaded
 * through Glide so the grid can take its aspect ratio, and a tag on the grid view keeps a recycled
 * row from taking an older load's result.
 */
package com.evnorex.firsthouse.adapter;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.AnswerCenterList;
import com.evnorex.firsthouse.entity.QuestionAnswerListEntity;
import com.evnorex.firsthouse.entity.ImageInfo;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.ninegridview.NineGridView;
import com.evnorex.firsthouse.views.ninegridview.PreviewNineGridAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答页问题 Adapter
 */
public class AnswerCenterAdapter2 extends BaseQuickAdapter<AnswerCenterList, BaseViewHolder> {

    private int listType;
    private String keyword;

    public AnswerCenterAdapter2() {
        this(0, "");
    }

    public AnswerCenterAdapter2(int listType, String keyword) {
        // Starts with an empty list; rows arrive later through the base adapter's data methods.
        super(R.layout.list_item_answer_center, new ArrayList<>());
        this.keyword = keyword;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerCenterList item) {
        int mColorRed = ContextCompat.getColor(mContext, R.color.color_ff3636);
        int mColorNormal = ContextCompat.getColor(mContext, R.color.text_333333);
        int mColorGrey = ContextCompat.getColor(mContext, R.color.text_999999);
        // Counts are joined into one string: 3 answers and 120 views give "3回答 120阅读 ".
        helper.setText(R.id.tv_question, StringUtils2.highlightMatches(mColorRed, item.getAskDescription(), keyword))
                .setTextColor(R.id.tv_question, item.isRead() ? mColorGrey : mColorNormal)
                .setText(R.id.tv_source, item.getAnswerCount() + "回答 " + item.getAskViews() + "阅读 ")
                .setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(item.getCreateTime()));

        TagFlowLayout mLayout = helper.getView(R.id.layout_label);
        String askCategory;
        String category = item.getHeadlines();

        // Headlines go in front of the category with a comma, so headlines "A" and category "B,C"
        // give "A,B,C" and then three chips.
        if (TextUtils.isEmpty(category)) {
            askCategory = item.getAskCategory();
        } else {
            askCategory = category + "," + item.getAskCategory();
        }

        // An empty joined string hides the chip row. A recycled row that hid it earlier is shown
        // again in the other branch.
        if (TextUtils.isEmpty(askCategory)) {
            mLayout.setVisibility(View.GONE);
        } else {
            mLayout.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on every bind, so the chips always match the current item.
            mLayout.setAdapter(new TagAdapter<String>(StringUtils2.splitByComma(askCategory)) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    // Inflated against the flow layout without attaching, so it gets the parent's
                    // layout params while the flow layout adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_news_item, mLayout, false);
                    tv.setBackgroundResource(R.drawable.label_news_bg_normal);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3636));
                    tv.setText(t);
                    return tv;
                }
            });
        }

        QuestionAnswerListEntity.QuestionAnswerEntity mAnswerInfo = item.getAnswerInfo();
        TextView typeView = helper.getView(R.id.tv_answer_type);
        // The answer block needs both an answer object and non-empty content; otherwise ly_answer
        // is hidden further down.
        if (mAnswerInfo != null && !TextUtils.isEmpty(mAnswerInfo.getAnswerContent())) {
            NineGridView nineGridView = helper.getView(R.id.nineGrid);
            helper.setGone(R.id.ly_answer, true);
            // "1" marks the best answer with its own icon and label; any other value gets the
            // ordinary icon and "回答".
            if (mAnswerInfo.getBestAnswer().equals("1")) {//最佳回答
                typeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.qa_icon_answer_best), null, null, null);
                typeView.setText("最佳回答");
            } else {
                typeView.setText("回答");
                typeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.qa_icon_answer_ordinary), null, null, null);
            }
            helper.setText(R.id.tv_answer, mAnswerInfo.getAnswerContent());
            // Only non-empty URLs starting with "http" go into the grid; each one serves as both
            // thumbnail and large image.
            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> imgs = mAnswerInfo.getAnswerImg();
            if (null != imgs) {
                for (String url : imgs) {
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(url);
                        imageInfo.setBigImageUrl(url);
                        imageInfoList.add(imageInfo);
                    }
                }
            }
            if (imgs != null && imgs.size() == 1 && imageInfoList.size() == 1) {
                // This bind's list is stored as the tag before the load starts, so the callback
                // can check by identity that the row still shows this item.
                nineGridView.setTag(R.id.nineGrid, imageInfoList);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgs.get(0))
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A later bind puts a different list in the tag, so a bitmap that
                                // arrives late for an older item is dropped.
                                if (nineGridView.getTag(R.id.nineGrid) != imageInfoList) {
                                    return;
                                }
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // Width over height as a float: a 800×600 bitmap gives 1.333.
                                nineGridView.setSingleImageRatio(imageWidth * 1.0f / imageHeight);
                                nineGridView.setAdapter(new PreviewNineGridAdapter(mContext, imageInfoList));
                            }
                        });
            } else {
                // The tag is replaced here too, so a single-image load still pending from an
                // earlier bind sees a different list and does nothing.
                nineGridView.setTag(R.id.nineGrid, imageInfoList);
                nineGridView.setSingleImageRatio(1f);
                nineGridView.setAdapter(new PreviewNineGridAdapter(mContext, imageInfoList));
            }
        } else {
            helper.setGone(R.id.ly_answer, false);
        }
    }
}
