/*
 * Builds timeline rows for collected news items in a list view. It reuses each row's ViewHolder
 * through the view tag, fills in the date and title, and uses position to hide the connector lines
 * at the two ends and to alternate the node icon colour. getCount, getNewsAt and getView all read
 * the base class's items list.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.NewsData;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.views.MyTextView;

import java.util.List;

/**
 * 收藏的楼讯数据适配器
 */
public class CollectChildAdapter extends BaseListAdapter{

    /**
     * Only read and written through getNewsList and setNewsList; the row methods use items
     * instead.
     */
    public List<NewsData> newsList = null;
    public List<NewsData> getNewsList() {
        return newsList;
    }
    public void setNewsList(List<NewsData> newsList) {
        this.newsList = newsList;
    }
    @Override
    public Object getItem(int position) {
        // Delegates to getNewsAt, so it returns null when items is null.
        return getNewsAt(position);
    }

    public CollectChildAdapter(Context mContect) {
        super(mContect);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    public NewsData getNewsAt(int position){
        // Returns null for a null list, but a position outside the list still throws.
        return items != null ? (NewsData) items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectChildAdapter.ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so no new lookup is needed.
        if (convertView != null) {
            viewHolder = (CollectChildAdapter.ViewHolder) convertView.getTag();
        }
        else {
            // Passing false lets the list attach the row itself while the parent still supplies
            // the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_focus_on_news, parent, false);
            viewHolder = new CollectChildAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Reads items directly, so position must be valid and every element must be a NewsData.
        NewsData data = (NewsData) items.get(position);
        //时间
        if (!TextUtils.isEmpty(data.getDate())) {
            // The stored date is reformatted to month and day with the pattern "MM-dd".
            viewHolder.tvTime.setText(DateUtils2.formatWithPattern(data.getDate(), "MM-dd"));
        } else {
            // Clears the text so a recycled row does not keep the date of an earlier item.
            viewHolder.tvTime.setText("");
        }
        //标题
        viewHolder.tvNews.setText(data.getTitle());

        // The first row hides its upper line, so the timeline starts at its first node.
        if (position == 0) {
            viewHolder.viewLineUp.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.viewLineUp.setVisibility(View.VISIBLE);
        }
        // With three items, row 0 has no upper line, row 2 has no lower line, and row 1 shows
        // both.
        if (getCount() - 1 == position) {
            viewHolder.viewLineDown.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.viewLineDown.setVisibility(View.VISIBLE);
        }

        // Even positions get the blue node and odd positions the yellow one, so colours alternate
        // down the list.
        if (position % 2 == 0) {
            viewHolder.ivFlag.setImageDrawable(ContextCompat.getDrawable(SeeHouseApplication.appContext, R.mipmap.user_icon_node_blue));
        }else
            viewHolder.ivFlag.setImageDrawable(ContextCompat.getDrawable(SeeHouseApplication.appContext, R.mipmap.user_icon_node_yellow));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.view_lineUp)
        View viewLineUp;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.view_lineDown)
        View viewLineDown;
        @BindView(R.id.tv_news)
        MyTextView tvNews;

        ViewHolder(View view) {
            // Binds the five annotated fields from the row view when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

}
