/*
 * Binds the user's own questions. It shows the text, the unshielded or shielded section depending
 * on whether the status is "1", "N阅读   M回答" counts and a fuzzy time. Clicks on the answer,
 * shielded-reason and delete views are registered. Question images fill a nine-grid. For a single
 * image the grid's tag holds the pending Glide target, and every bind first clears any such
 * target, so a recycled row never gets a bitmap from the item it showed before.
 */
package com.evnorex.firsthouse.adapter;

import android.graphics.Bitmap;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.ImageInfo;
import com.evnorex.firsthouse.entity.MyQuestionListEntity;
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

/**
 * 我的提问 adapter
 */
public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionListEntity.MyQuestionEntity, BaseViewHolder> {

    public MyQuestionAdapter() {
        super(R.layout.item_my_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionListEntity.MyQuestionEntity item) {
        // A null status counts as not "1" and shows the shielded section. 40 views and 2 answers
        // read "40阅读   2回答".
        helper.setText(R.id.tv_question, item.getAskDescription())
                .setGone(R.id.ll_unShielded, "1".equals(item.getAskStatus()))
                .setGone(R.id.ll_shielded, !"1".equals(item.getAskStatus()))
                .setText(R.id.tv_readAndAnswerCount, String.format("%s阅读   %s回答", item.getAskViews(), item.getAnswerCount()))
                .setText(R.id.tv_postTime, DateUtils2.toFuzzyTimeFromString(item.getCreateTime()))
                .addOnClickListener(R.id.tv_answer)
                .addOnClickListener(R.id.tv_viewShieldedReason)
                .addOnClickListener(R.id.ib_delete);


        // A single-image load still pending from an earlier bind of this row is cancelled.
        NineGridView recycledGrid = helper.getView(R.id.ngv_img);
        // The tag holds a target only if an earlier bind took the single-image branch; a null tag
        // skips the clear.
        Object pendingLoad = recycledGrid.getTag(R.id.ngv_img);
        if (pendingLoad instanceof SimpleTarget) {
            // Clearing the request stops its callback from running, and the tag is reset so the
            // same target is not cleared twice.
            Glide.with(mContext).clear((SimpleTarget<?>) pendingLoad);
            recycledGrid.setTag(R.id.ngv_img, null);
        }

        // A null or empty image list hides the grid once any earlier load has been cancelled
        // above.
        if (item.getAskImg() == null || item.getAskImg().isEmpty()) {
            helper.setGone(R.id.ngv_img, false);
        } else {
            helper.setGone(R.id.ngv_img, true);
            final NineGridView nineGridView = helper.getView(R.id.ngv_img);

            final List<ImageInfo> imageInfoList = new ArrayList<>();
            // Each URL is used as both thumbnail and large image, without filtering.
            for (String imageUrl : item.getAskImg()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(imageUrl);
                imageInfo.setThumbnailUrl(imageUrl);
                imageInfoList.add(imageInfo);
            }

            if (imageInfoList.size() == 1) {
                // into() returns the target, which is kept as the tag so the next bind can cancel
                // it; the callback therefore needs no identity check.
                nineGridView.setTag(R.id.ngv_img, Glide.with(mContext)
                        .asBitmap()
                        .load(imageInfoList.get(0).getThumbnailUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // The ratio is width over height, for example 1200×800 gives 1.5.
                                nineGridView.setSingleImageRatio((float) imageWidth / imageHeight);
                                nineGridView.setAdapter(new PreviewNineGridAdapter(mContext, imageInfoList));
                            }
                        }));
            } else {
                // Several images show as square cells at once. The tag stays null from the reset
                // above, so the next bind has nothing to cancel.
                nineGridView.setSingleImageRatio(1f);
                nineGridView.setAdapter(new PreviewNineGridAdapter(mContext, imageInfoList));
            }
        }
    }
}
