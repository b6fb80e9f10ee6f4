/*
 * Second header of a news detail list, showing an optional ad image, a recommended-houses list and
 * a related-news list, each under its own title layout. The constructor inflates the layout, hides
 * every section and sets up both lists with full-height layout managers, dividers and their
 * adapters. setAdInfo, setRecommendHouse and setRelatedNews then show each section only when it
 * has data. Ad and item clicks reach ContentCallback, and a click is dropped when no callback is
 * set.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter2;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.views.AdImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * <p/>
 * <p>描述：新闻header2 - 推荐楼盘和相关推荐<br>
 */
public class NewsDetailHeaderView2 extends FrameLayout implements View.OnClickListener {
    private AdImageView adImage;
    private FrameLayout recommendLayout;
    private RecyclerView recommendList;
    private FrameLayout relatedNewsLayout;
    private RecyclerView relatedNewsList;

    private ContentCallback callback;
    private NewHouseListAdapter recommendAdapter;
    private HouseNewsAdapter2 relatedNewsAdapter;

    public NewsDetailHeaderView2(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailHeaderView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.news_detail_header_view2, this, true);
        initViews();
        bindListeners();
    }

    public void setCallback(ContentCallback callback) {
        this.callback = callback;
    }

    private void initViews() {
        adImage = findView(R.id.aiv);
        recommendLayout = findView(R.id.fl_recommendHouseHeader);
        recommendList = findView(R.id.rv_recommendHouse);
        relatedNewsLayout = findView(R.id.fl_relatedNewsHeader);
        relatedNewsList = findView(R.id.rv_relatedNews);

        adImage.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        recommendList.setVisibility(View.GONE);
        relatedNewsLayout.setVisibility(View.GONE);
        relatedNewsList.setVisibility(View.GONE);

        // Nested scrolling is off and a full-height layout manager is used so this inner list lays
        // out all its rows inside the scrolling parent.
        recommendList.setHasFixedSize(true);
        recommendList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        recommendList.setNestedScrollingEnabled(false);
        // Dividers use the f4f4f4 background colour with a 15 margin on both sides from the
        // dimension resources.
        recommendList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height).marginResId(R.dimen.margin15, R.dimen.margin15).build());
        recommendAdapter = new NewHouseListAdapter();
        recommendList.setAdapter(recommendAdapter);

        recommendList.setFocusableInTouchMode(false);
        // Makes the list non-focusable in touch mode and requests focus for it. The related list
        // below repeats the same two steps.
        recommendList.requestFocus();

        relatedNewsList.setHasFixedSize(true);
        relatedNewsList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        relatedNewsList.setNestedScrollingEnabled(false);
        relatedNewsList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height).marginResId(R.dimen.margin15, R.dimen.margin15).build());
        relatedNewsAdapter = new HouseNewsAdapter2(0, "");
        relatedNewsList.setAdapter(relatedNewsAdapter);

        relatedNewsList.setFocusableInTouchMode(false);
        relatedNewsList.requestFocus();
    }

    private void bindListeners() {
        adImage.setOnClickListener(this);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before the callback check, so the position must be valid for
                // the adapter's current data.
                HouseListItem houseListItem = recommendAdapter.getData().get(position);
                if (callback != null) {
                    callback.onRecommendHouseClick(houseListItem);
                }
            }
        });
        relatedNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseNewsEntity houseNewsEntity = relatedNewsAdapter.getData().get(position);
                if (callback != null) {
                    callback.onRelatedNewsClick(houseNewsEntity);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (callback == null) return;
        switch (v.getId()) {
            case R.id.aiv:
                // setAdInfo stores the ad entity as the tag. With no ad set, the click does
                // nothing.
                Object tag = adImage.getTag();
                if (tag != null && tag instanceof NewsListAdEntity) {
                    callback.onAdClick((NewsListAdEntity) tag);
                }
                break;
        }
    }

    public void setAdInfo(NewsListAdEntity adEntity) {
        List<String> contentUrls = adEntity == null ? null : adEntity.getAdContentUrl();
        String imageUrl = contentUrls == null || contentUrls.isEmpty()
                ? null : contentUrls.get(0);
        // Without a non-empty first URL the ad keeps its current visibility, hidden from the
        // start.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        adImage.setVisibility(VISIBLE);
        adImage.setAdImageUrl(imageUrl);
        adImage.setTag(adEntity);
    }

    public void setRecommendHouse(List<HouseListItem> recommendHouse) {
        // Null and an empty list both hide the title and the list together, and any non-empty list
        // shows both.
        boolean isEmpty = recommendHouse == null || recommendHouse.isEmpty();
        recommendLayout.setVisibility(isEmpty ? GONE : VISIBLE);
        recommendList.setVisibility(isEmpty ? GONE : VISIBLE);
        // The adapter's data is replaced even when empty, so no rows from an earlier call stay
        // behind.
        recommendAdapter.setNewData(recommendHouse);
    }

    /**
     * Works like setRecommendHouse for the related-news title and list.
     */
    public void setRelatedNews(List<HouseNewsEntity> relatedNews) {
        boolean isEmpty = relatedNews == null || relatedNews.isEmpty();
        relatedNewsLayout.setVisibility(isEmpty ? GONE : VISIBLE);
        relatedNewsList.setVisibility(isEmpty ? GONE : VISIBLE);
        relatedNewsAdapter.setNewData(relatedNews);
    }

    private <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    /**
     * Implemented by the host screen to open the tapped ad, house or news item.
     */
    public interface ContentCallback {
        void onAdClick(NewsListAdEntity adEntity);

        void onRecommendHouseClick(HouseListItem houseListItem);

        void onRelatedNewsClick(HouseNewsEntity houseNewsEntity);
    }
}
