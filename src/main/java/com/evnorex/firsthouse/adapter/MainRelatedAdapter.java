/*
 * Renders house list items as rows with a picture, name, sale status, price, an optional red
 * packet, a location line and a label area. Two settings shared by all rows steer binding:
 * displayMode picks how the location line is built, and labelMode picks whether the label area
 * holds tag chips, the unit type or the opening and handover times. Because rows are recycled,
 * every bind resets the label and time views before filling them. Both settings are read on each
 * bind, so a change affects only rows bound afterward.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.StringUtils2;

import java.util.List;

public class MainRelatedAdapter extends BaseListAdapter<HouseListItem> {
    public MainRelatedAdapter(Context context) {
        super(context);
    }

    /**
     * Compared as a string in the location switch; values other than "area", "subway" and "nearby"
     * leave the line as the bare area text.
     */
    private String displayMode = "area";

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * 0 shows comma-split tag chips, 1 the unit type text and 2 the opening and handover times;
     * any other value leaves both the chips and the time text hidden.
     */
    private int labelMode = 0;

    public int getLabelMode() {
        return labelMode;
    }

    public void setLabelMode(int labelMode) {
        this.labelMode = labelMode;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_new_house_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        HouseListItem item = getItem(position);
        ImageLoader.load(holder.ivPic, item.getPic());
        holder.tvName.setText(item.getHouse_name());
        holder.tvStatus.setText(item.getSalestat());
        String area = item.getArea_text();
        // For area text A and trading text B, the "area" and "nearby" modes both give "A-B"; with
        // empty trading text the result stays "A".
        switch (displayMode) {
            case "area":
                if (!TextUtils.isEmpty(item.getTrading_text())) {
                    area += "-" + item.getTrading_text();
                }
                break;
            case "subway":
                // Subway mode replaces the area text entirely with the line and then appends the
                // station, so line L and station S give "L-S".
                area = item.getLine();
                if (!TextUtils.isEmpty(item.getStation())) {
                    area += "-" + item.getStation();
                }
                break;
            case "nearby":
                if (!TextUtils.isEmpty(item.getTrading_text())) {
                    area += "-" + item.getTrading_text();
                }
                break;
        }
        holder.tvHouseArea.setText(area);
        holder.tvMoney.setText(item.getPrice());
        // Only the exact string "0" hides the red packet; its text is set either way.
        holder.tvRedPacket.setVisibility(TextUtils.equals(item.getHongbao(), "0") ? View.GONE : View.VISIBLE);
        holder.tvRedPacket.setText(item.getHongbao());
        // Hiding and emptying the label container and hiding the time text first keeps chips or
        // times from a recycled row out of the new one; each case below turns on only what it
        // needs.
        holder.lyLabel.setVisibility(View.GONE);
        holder.lyLabel.removeAllViews();
        holder.tvTimeHouseType.setVisibility(View.GONE);
        switch (labelMode) {
            case 0:
                holder.lyLabel.setVisibility(View.VISIBLE);
                List<String> labels = StringUtils2.splitByComma(item.getBorough_text());
                for (String label : labels) {
                    // Each chip is inflated with the container as parent but not attached, so it
                    // gets the container's layout params, and is then added explicitly.
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_small_item, holder.lyLabel, false);
                    textView.setText(label);
                    holder.lyLabel.addView(textView);
                }
                break;
            case 1://  房型展示
                // INVISIBLE rather than GONE keeps the space of an empty unit-type text.
                holder.tvTimeHouseType.setVisibility(TextUtils.isEmpty(item.getHxInfo()) ? View.INVISIBLE : View.VISIBLE);
                holder.tvTimeHouseType.setText(item.getHxInfo());
                break;
            case 2://时间展示
                if (TextUtils.isEmpty(item.getFangsttime()) && TextUtils.isEmpty(item.getFangstendtime())) {
                    holder.tvTimeHouseType.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvTimeHouseType.setVisibility(View.VISIBLE);
                    String time = "开盘：" + item.getFangsttime();
                    if (!TextUtils.isEmpty(item.getFangstendtime())) {
                        time += "　交房：" + item.getFangstendtime();
                    }
                    holder.tvTimeHouseType.setText(time);
                }
                break;
        }

        // A non-empty discount takes this slot in the accent color; otherwise the fang_dynamic
        // text is shown in the text_999999 color.
        if (TextUtils.isEmpty(item.getDiscount())) {
            holder.tvFavorable.setText(item.getFang_dynamic());
            holder.tvFavorable.setTextColor(ContextCompat.getColor(context, R.color.text_999999));
        } else {
            holder.tvFavorable.setText(item.getDiscount());
            holder.tvFavorable.setTextColor(ContextCompat.getColor(context, R.color.color_accent));

        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_red_packet)
        TextView tvRedPacket;
        @BindView(R.id.tv_house_area)
        TextView tvHouseArea;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time_houseType)
        TextView tvTimeHouseType;
        @BindView(R.id.ly_label)
        LinearLayout lyLabel;
        @BindView(R.id.fl_label_time)
        FrameLayout flLabelTime;
        @BindView(R.id.tv_favorable)
        TextView tvFavorable;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
