/*
 * Binds the user's own answers: question and answer text, a fuzzy post time, and a like count
 * shown only when the status is "1", with a shielded notice shown for any other status. Clicks on
 * the shielded-reason link and the delete button are registered so the list's child-click listener
 * receives them. Answer images fill a nine-grid. Exactly one image is loaded through Glide first
 * to size the grid from its aspect ratio, and a view tag keeps stale results out.
 */
package com.evnorex.firsthouse.adapter;

import android.graphics.Bitmap;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.ImageInfo;
import com.evnorex.firsthouse.entity.MyAnswerListEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.views.ninegridview.NineGridView;
import com.evnorex.firsthouse.views.ninegridview.PreviewNineGridAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter extends BaseQuickAdapter<MyAnswerListEntity.MyAnswerEntity, BaseViewHolder> {

    public MyAnswerAdapter() {
        // Only the row layout is given; data is supplied later through the base adapter.
        super(R.layout.item_my_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerListEntity.MyAnswerEntity item) {
        // "1".equals(...) also handles a null status, which counts as not "1" and so shows the
        // shielded block. Likes read like "12赞" for 12.
        helper.setText(R.id.tv_question, item.getAskDescription())
                .setText(R.id.tv_answer, item.getAnswerContent())
                .setGone(R.id.tv_likeCount, "1".equals(item.getAnswerStatus()))
                .setGone(R.id.ll_shielded, !"1".equals(item.getAnswerStatus()))
                .setText(R.id.tv_likeCount, String.format("%s赞", item.getAgree()))
                .setText(R.id.tv_postTime, DateUtils2.toFuzzyTimeFromString(item.getCreateTime()))
                .addOnClickListener(R.id.tv_viewShieldedReason)
                .addOnClickListener(R.id.ib_delete);

        // A null or empty image list hides the grid.
        if (item.getAnswerImg() == null || item.getAnswerImg().isEmpty()) {
            helper.setGone(R.id.ngv_img, false);
        } else {
            helper.setGone(R.id.ngv_img, true);
            final NineGridView nineGridView = helper.getView(R.id.ngv_img);

            final List<ImageInfo> imageInfoList = new ArrayList<>();
            // Each URL is used as both thumbnail and large image, without filtering.
            for (String imageUrl : item.getAnswerImg()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(imageUrl);
                imageInfo.setThumbnailUrl(imageUrl);
                imageInfoList.add(imageInfo);
            }

            // This bind's list is stored as the tag before any load, so the callback can tell
            // whether the row has been rebound.
            nineGridView.setTag(R.id.ngv_img, imageInfoList);
            if (imageInfoList.size() == 1) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(imageInfoList.get(0).getThumbnailUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // When the tag no longer holds this list, the row now shows
                                // another item and the bitmap is ignored.
                                if (nineGridView.getTag(R.id.ngv_img) != imageInfoList) {
                                    return;
                                }
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // The aspect ratio is width over height: a 300×600 bitmap gives
                                // 0.5, a tall single image.
                                nineGridView.setSingleImageRatio((float) imageWidth / imageHeight);
                                nineGridView.setAdapter(new PreviewNineGridAdapter(mContext, imageInfoList));
                            }
                        });
            } else {
                // With several images, each cell is square and no network load is needed before
                // the adapter is set.
                nineGridView.setSingleImageRatio(1f);
                nineGridView.setAdapter(new PreviewNineGridAdapter(mContext, imageInfoList));
            }
        }
    }
}
