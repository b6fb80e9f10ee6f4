/*
 * Binds second-hand house listings: picture, title with the search keyword highlighted, community,
 * prices, layout, area, a verification badge and a row of feature tags. The keyword is set from
 * outside and read on every bind.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.FeatureItem;
import com.evnorex.firsthouse.entity.SecondHandHouseItem;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房列表页列表
 */

public class SecondHandHouseAdapter extends BaseQuickAdapter<SecondHandHouseItem, BaseViewHolder> {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SecondHandHouseAdapter() {
        super(R.layout.second_hand_house_list_item, new ArrayList<SecondHandHouseItem>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondHandHouseItem item) {
        int highLightColor = ContextCompat.getColor(mContext, R.color.color_ff3636);
        ImageLoader.load((ImageView) helper.getView(R.id.iv_pic), item.getEsfthumb());
        // Matches of keyword in the title are coloured through StringUtils2; the verification
        // badge's visibility depends on whether verify equals 2.
        helper.setText(R.id.tv_desc, StringUtils2.highlightMatches(highLightColor, item.getEsftitle(), keyword))
                .setText(R.id.tv_court, item.getVillagename())
                .setText(R.id.tv_money, item.getAllprice())
                .setText(R.id.tv_house_type, item.getEsfhsize())
                .setText(R.id.tv_house_area, item.getBuildarea())
                .setText(R.id.tv_average_money, item.getAvgprice())
                .setGone(R.id.text_verify, item.getVerify() == 2);

        // Picks featurearray when it has entries, otherwise featurecolor when it has entries,
        // otherwise null; the list is raw, so its elements must be FeatureItem for the tag adapter
        // below.
        @SuppressWarnings("rawtypes")
        List features = item.getFeaturearray() != null && item.getFeaturearray().size() > 0 ? item.getFeaturearray() : item.getFeaturecolor() != null && item.getFeaturecolor().size() > 0 ? item.getFeaturecolor() : null;
        TagFlowLayout tagLayout = helper.getView(R.id.primary_school);
        if (features != null) {
            tagLayout.setVisibility(View.VISIBLE);
            // A new TagAdapter is set on every bind so a recycled row shows this item's tags; each
            // tag inflates flowlayout_small_item and shows the feature text.
            tagLayout.setAdapter(new TagAdapter<FeatureItem>(features) {
                @Override
                public View getView(FlowLayout parent, int position, FeatureItem item) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_small_item,
                            tagLayout, false);
                    tv.setText(item.getFeaturetext());
                    return tv;
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the space the tag row takes.
            tagLayout.setVisibility(View.INVISIBLE);
        }
    }
}
