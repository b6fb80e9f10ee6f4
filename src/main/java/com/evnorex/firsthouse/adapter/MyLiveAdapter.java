/*
 * Binds each LiveRoom into an item_live_list row showing the cover image, the title, a status
 * label, and a line with the user name and audience count.
 */
package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.LiveRoom;
import com.evnorex.firsthouse.util.ImageLoader;

import java.util.ArrayList;

/**
 * 我的直播列表：封面、标题、主播、观看人数
 */
public class MyLiveAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {

    public MyLiveAdapter() {
        super(R.layout.item_live_list, new ArrayList<LiveRoom>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoom item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_live_img), item.getLiveImg());
        // A status of "1" shows the live label, and any other value, including null, shows the
        // replay label. For example, user "A" with 12 viewers gives "A  12人观看".
        helper.setText(R.id.tv_live_title, item.getLiveTitle())
                .setText(R.id.tv_live_status, "1".equals(item.getStatus()) ? "直播中" : "回放")
                .setText(R.id.tv_live_info, item.getUserName() + "  " + item.getAudienceNum() + "人观看");
    }
}
