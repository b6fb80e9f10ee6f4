/*
 * Turns a ListView of news items into a collapsible list: collapsed it shows only the first item,
 * expanded it shows all of them, and a tap on the load-more layout switches between the two. setup
 * must be called once after construction; it fills the adapter and sizes the list without
 * animation. Each toggle swaps the adapter's items, remeasures the list, and animates the list
 * height and the arrow's rotation between the stored collapsed and expanded heights.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnorex.firsthouse.entity.NewsData;

import java.util.List;

public class NewsListExpander
{
    private int expandedHeight = 0; // 展开时的高度
    private int collapsedHeight = 0; // 折叠时的高度
    private ListView listView;
    private LinearLayout loadMoreLayout;
    private ImageView arrowImage;
    private CollectChildAdapter childAdapter;

    /**
     * These are the start height and the signed change for the height animation. updateHeight sets
     * them just before the animation reads them on each frame.
     */
    private int heightDelta = 0;
    private int animStartHeight = 0;
    private List<NewsData> newsList = null;
    /**
     * True while only the first item is shown. setup leaves it true, so the first toggle expands.
     */
    private boolean collapsed = true;


    public NewsListExpander(Context context, ListView listView, LinearLayout loadMoreLayout, ImageView arrowImage, List<NewsData> newsList) {
        this.listView = listView;
        this.loadMoreLayout = loadMoreLayout;
        this.arrowImage = arrowImage;
        this.newsList = newsList;
        childAdapter = new CollectChildAdapter(context);
    }

    public void setup() {
        listView.setAdapter(childAdapter);
        childAdapter.setNewsList(newsList);
        childAdapter.items.clear();
        if (newsList != null) {
            // With zero or one item there is nothing to expand, so all items are shown and the
            // load-more control is hidden. A null list leaves the items empty and the control's
            // visibility unchanged.
            if (newsList.size() <= 1) {
                childAdapter.items.addAll(newsList);
                loadMoreLayout.setVisibility(View.GONE);
            } else {
                childAdapter.items.add(newsList.get(0));
                loadMoreLayout.setVisibility(View.VISIBLE);
            }
        }
        childAdapter.notifyDataSetChanged();
        updateHeight(false);

        loadMoreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * 实现展开/合并的动画效果
     */
    private void toggle() {
        if (loadMoreLayout.getVisibility() == View.GONE) {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        childAdapter.items.clear();
        if (collapsed) {
            collapsed = false;
            childAdapter.items.addAll(newsList);
        } else {
            collapsed = true;
            childAdapter.items.add(newsList.get(0));
        }
        childAdapter.notifyDataSetChanged();
        updateHeight(true);
    }

    private int measureListHeight() {
        int listViewHeight = 0;
        if (listView != null && childAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < childAdapter.getCount(); i++) {
                View childView = childAdapter.getView(i, null, listView);
                // Measure specs of 0 are UNSPECIFIED, so each row reports its natural height. Rows
                // plus one divider per gap give the total; for example, three 100 px rows with 2
                // px dividers give 300 + 2 × 2 = 304.
                childView.measure(0, 0);
                totalHeight += childView.getMeasuredHeight();
            }

            totalHeight += listView.getDividerHeight() * (childAdapter.getCount() - 1);
            listViewHeight = totalHeight;
        }
        return listViewHeight;
    }

    private void updateHeight(boolean animate) {
        if (animate) {
            float fromDegree = 0;
            float toDegree = 0;

            // Only the height of the new state is measured; the other end is the earlier
            // measurement. Expanding from 100 to 304 gives a delta of 204, so at interpolatedTime
            // 0.5 the list is 100 + 102 = 202 px.
            if (!collapsed) {
                expandedHeight = measureListHeight();
                animStartHeight = collapsedHeight;
                heightDelta = (expandedHeight - collapsedHeight);
                fromDegree = 0;
                toDegree = 180;
            } else {
                collapsedHeight = measureListHeight();
                animStartHeight = expandedHeight;
                heightDelta = collapsedHeight - expandedHeight;
                fromDegree = 180;
                toDegree = 0;
            }

            RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            // Fill-after leaves the arrow at 180° after expanding instead of snapping back to 0°.
            animation.setFillAfter(true);
            arrowImage.startAnimation(animation);

            Animation animationList = new Animation()
            {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams lp = listView.getLayoutParams();
                    lp.height = (int) (animStartHeight + heightDelta * interpolatedTime);
                    listView.setLayoutParams(lp);
                }
            };
            animationList.setDuration(300);
            listView.startAnimation(animationList);
        } else {
            // The starting state is collapsed, so this measurement is stored as collapsedHeight,
            // the start of the first expand animation.
            collapsedHeight = measureListHeight();
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.height = measureListHeight();
            listView.setLayoutParams(lp);
        }
    }
}
