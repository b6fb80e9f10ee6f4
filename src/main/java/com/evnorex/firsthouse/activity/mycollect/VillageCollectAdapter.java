/*
 * Binds collected communities into recycled rows of one layout and chooses the new-house or
 * second-hand form from each item's type. convert sets the shared image, name and type badge. One
 * of two binders then shows its own views and hides the other's, so a recycled row never keeps
 * fields from the other kind. New-house rows may carry a nested news list, which NewsListExpander
 * drives. Taps on that list are reported through ItemClickListener with the row's house id.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.NewsData;
import com.evnorex.firsthouse.entity.VillageCollectData;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class VillageCollectAdapter extends BaseQuickAdapter<VillageCollectData, BaseViewHolder> {
    /**
     * Must be set before any news entry is tapped, because the click handler calls it without a
     * null check.
     */
    public ItemClickListener itemClickListener;

    public VillageCollectAdapter() {
        super(R.layout.item_focus_on, new ArrayList<VillageCollectData>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VillageCollectData data) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_houseImg), data.getImgUrl());
        helper.setText(R.id.tv_houseName, data.getHouseName());
        TextView tv_type = helper.getView(R.id.tv_type);
        // Only the exact type "newhouse" gets the new-house form; every other value is shown as
        // second-hand.
        if (data.getType().equals("newhouse")) {
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_52adeb_raduis_2dp));
            tv_type.setText("新房");
            bindNewHouse(helper, data);
        } else {
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_62bc14_raduis_2dp));
            tv_type.setText("二手房");
            bindSecondHand(helper, data);
        }

    }

    /**
     * 二手房
     */
    private void bindSecondHand(BaseViewHolder helper, final VillageCollectData data) {
        TextView tv_area = helper.getView(R.id.tv_area);
        TextView tv_finishTime = helper.getView(R.id.tv_finishTime);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout layout_listView = helper.getView(R.id.layout_listView);
        ListViewToScrollView listView_news = helper.getView(R.id.listView_news);

        tv_area.setVisibility(View.VISIBLE);
        tv_area.setText(String.format(mContext.getResources().getString(R.string.item_focusOn_tile_esf), data.getArea(), data.getTradingArea()));

        tv_finishTime.setVisibility(View.VISIBLE);
        tv_finishTime.setText(data.getFinishTime());

        tv_address.setVisibility(View.VISIBLE);
        tv_address.setText(String.format(mContext.getResources().getString(R.string.item_focusOn_address_esf), data.getArea(), data.getAddress()));

        tv_price.setVisibility(View.VISIBLE);
        tv_price.setText(data.getPrice());

        // Second-hand rows show no news, so both the wrapper and the nested list are hidden.
        layout_listView.setVisibility(View.GONE);
        listView_news.setVisibility(View.GONE);

        // Hides the new-house fields that would stay visible if this row was last bound as a new
        // house.
        helper.setGone(R.id.tv_houseProperty, false) // 物业
                .setGone(R.id.tv_time, false)
        ;

    }

    /**
     * 新房
     */
    private void bindNewHouse(BaseViewHolder helper, final VillageCollectData data) {

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_houseProperty = helper.getView(R.id.tv_houseProperty);
        LinearLayout layout_listView = helper.getView(R.id.layout_listView);
        final ListViewToScrollView listView_news = helper.getView(R.id.listView_news);

        tv_houseProperty.setVisibility(View.VISIBLE);
        tv_houseProperty.setText(String.format(mContext.getResources().getString(R.string.item_focusOn_tile), data.getArea(), data.getProperty(), data.getDecoration()));

        tv_time.setVisibility(View.VISIBLE);
        tv_time.setText(String.format(mContext.getResources().getString(R.string.item_focusOn_time), DateUtils2.formatWithPattern(data.getDate(), "yyyy-MM-dd HH:mm")));

        // A null or empty news list hides the whole news area. The nested list's adapter is not
        // touched in that case, so it stays as it was until a row with news is bound.
        if (null != data.getNewsDataList() && data.getNewsDataList().size() > 0) {
            layout_listView.setVisibility(View.VISIBLE);

            // An expander is created when the list has no adapter yet or shows another item's
            // news. A list that already shows this item's news keeps its current items.
            if (listView_news.getAdapter() == null
                    || ((CollectChildAdapter) listView_news.getAdapter()).getNewsList() != data.getNewsDataList()) {
                NewsListExpander expander = new NewsListExpander(mContext, listView_news, helper.getView(R.id.layout_loadMore), helper.getView(R.id.iv_loadMore), data.getNewsDataList());
                expander.setup();
            }
        } else {
            layout_listView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so it captures this row's data. The item is read
        // from the list's current adapter, so the position refers to the visible items; while
        // collapsed, only the first news item can be tapped.
        listView_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onClick(position, data.getHouseId(), (NewsData) listView_news.getAdapter().getItem(position));
            }
        });
        // Keeps the nested list from taking focus inside the row.
        listView_news.setFocusable(false);
        // Hides the second-hand fields in case this row was last bound as a second-hand item.
        helper.setGone(R.id.tv_area, false)
                .setGone(R.id.tv_finishTime, false)
                .setGone(R.id.tv_price, false)
                .setGone(R.id.tv_address, false)
        ;
    }

    /**
     * Callback for a tap on a news entry inside a new-house row. It receives the position in the
     * nested list, the row's house id and the tapped news item.
     */
    public interface ItemClickListener {
        void onClick(int position, String houseId, NewsData newsData);
    }

}
