/*
 * Binds pushed news items into rows showing a push time, a title and an optional picture. The
 * first entry of the item's image list is used as the picture. When there is no link, the
 * picture's parent container is hidden; otherwise the container is shown and the image is loaded.
 */
package com.evnorex.firsthouse.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HotPushListEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HotPushAdapter extends BaseQuickAdapter<HotPushListEntity.HotPushEntity, BaseViewHolder> {
    public HotPushAdapter() {
        super(R.layout.item_hotpush);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotPushListEntity.HotPushEntity item) {
        // An empty image list gives an empty link, which hides the picture below.
        final String firstLink = item.getImgList().isEmpty() ? "" : item.getImgList().get(0);
        final ImageView ivPic = helper.getView(R.id.iv_pic);
        if (TextUtils.isEmpty(firstLink)) {
            ((View)ivPic.getParent()).setVisibility(View.GONE);
        } else {
            ((View)ivPic.getParent()).setVisibility(View.VISIBLE);
            ImageLoader.load(ivPic, firstLink);
        }
        // The push time is formatted by DateUtils2.toMinuteStringFromString.
        helper.setText(R.id.tv_time, DateUtils2.toMinuteStringFromString(item.getPushTime()))
                .setText(R.id.tv_title, item.getNewsTitle())
                .setGone(R.id.iv_pic, !TextUtils.isEmpty(firstLink));
    }
}
