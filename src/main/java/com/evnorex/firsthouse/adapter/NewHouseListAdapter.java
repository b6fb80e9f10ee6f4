/*
 * Binds new-house listing rows whose layout depends on three caller settings. filterType picks how
 * the location line is built, labelType picks whether tags, unit layout or opening and delivery
 * dates fill the extra line, and keyword is highlighted in the house name. The setters only store
 * values, so a caller changes them and then refreshes the list for rows to pick them up. Each bind
 * hides and clears the label row and the extra line first, so recycled rows start from the same
 * state.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.StringUtils2;

import java.util.ArrayList;

public class NewHouseListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HouseListItem, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * 0 shows tags, 1 unit layout info, 2 opening and delivery dates; any other value leaves both
     * the tag row and the extra line hidden.
     */
    private int labelType = 0;
    /**
     * One of "area", "subway" or "nearby"; any other value shows the bare area text.
     */
    private String filterType = "area";

    private String keyword;

    public NewHouseListAdapter() {
        super(R.layout.list_new_house_item, new ArrayList<>());
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HouseListItem item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_pic), item.getPic());

        //区域
        String areaText = item.getArea_text();

        // For area or nearby, a non-empty trading area is appended, e.g. area A and trading B give
        // "A-B"; subway replaces the area with the line plus a non-empty station, e.g. line L and
        // station S give "L-S".
        switch (filterType) {
            case "area":
                //设置商圈
                if (!TextUtils.isEmpty(item.getTrading_text()))
                    areaText += "-" + item.getTrading_text();
                break;
            case "subway":
                //地铁
                areaText = item.getLine();
                if (!TextUtils.isEmpty(item.getStation()))
                    areaText += "-" + item.getStation();
                break;
            case "nearby":
                //附近
                if (!TextUtils.isEmpty(item.getTrading_text()))
                    areaText += "-" + item.getTrading_text();
                break;
        }

        // Keyword matches in the name are highlighted in color, and the red-packet label is shown
        // only when its value is not the string "0".
        helper.setText(R.id.tv_name, StringUtils2.highlightMatches(
                ContextCompat.getColor(mContext, R.color.color_ff3636), item.getHouse_name(), keyword))
                .setText(R.id.tv_status, item.getSalestat())
                .setText(R.id.tv_house_area, areaText)
                .setText(R.id.tv_money, item.getPrice())
                .setGone(R.id.tv_red_packet, !TextUtils.equals(item.getHongbao(), "0"))
                .setText(R.id.tv_red_packet, item.getHongbao());
        //标签
        LinearLayout lyLabel = helper.getView(R.id.ly_label);
        lyLabel.setVisibility(View.GONE);
        lyLabel.removeAllViews();

        //户型，开盘时间，交房时间
        TextView tvFrameNo = helper.getView(R.id.tv_time_houseType);
        tvFrameNo.setVisibility(View.GONE);

        switch (labelType) {
            case 0:
                //标签
                lyLabel.setVisibility(View.VISIBLE);
                // The comma-separated tag string becomes one small inflated label per tag.
                java.util.List<String> tags = StringUtils2.splitByComma(item.getBorough_text());
                for (String tag : tags) {
                    TextView tvLabel = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.flowlayout_small_item, lyLabel, false);
                    tvLabel.setText(tag);
                    lyLabel.addView(tvLabel);
                }
                break;
            // INVISIBLE rather than GONE keeps the line's space when there is no unit info.
            case 1:
                //户型
                tvFrameNo.setVisibility(TextUtils.isEmpty(item.getHxInfo()) ? View.INVISIBLE : View.VISIBLE);
                tvFrameNo.setText(item.getHxInfo());
                break;
            case 2:
                //开盘-交房
                if (TextUtils.isEmpty(item.getFangsttime()) && TextUtils.isEmpty(item.getFangstendtime())) {
                    tvFrameNo.setVisibility(View.INVISIBLE);
                    break;
                }
                tvFrameNo.setVisibility(View.VISIBLE);

                String houseData = "开盘：" + item.getFangsttime();
                if (!TextUtils.isEmpty(item.getFangstendtime())) {
                    // U+3000 is a full-width space separating the two dates.
                    houseData += "\u3000交房：" + item.getFangstendtime();
                }
                tvFrameNo.setText(houseData);
                break;
        }

        //优惠or动态
        if (TextUtils.isEmpty(item.getDiscount())) {
            // A non-empty discount is shown in the accent color; otherwise the dynamic text is
            // shown in gray.
            helper.setText(R.id.tv_favorable, item.getFang_dynamic())
                    .setTextColor(R.id.tv_favorable, ContextCompat.getColor(mContext, R.color.text_999999));
        } else {
            helper.setText(R.id.tv_favorable, item.getDiscount())
                    .setTextColor(R.id.tv_favorable, ContextCompat.getColor(mContext, R.color.color_accent));
        }

    }
}
