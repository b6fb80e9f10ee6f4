/*
 * Renders live-broadcast posts as two row types: type 1 holds a video player cover and type 0 a
 * nested list of images. Every row shows the liver's name, a fuzzy update time and HTML-styled
 * content. Video rows are configured from one shared GSYVideoOptionBuilder. Image rows get a new
 * inner BaseQuickAdapter, and tapping an image opens HouseNewsBigImgActivity with the full image
 * list and the tapped URL.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsBigImgActivity;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.LiveContentListEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.TextStyleUtil;
import com.evnorex.firsthouse.views.VideoWidgets.PlaybackStateCallback;
import com.evnorex.firsthouse.views.VideoWidgets.VideoPlayerCover;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;

/**
 * 直播文章列表数据适配器
 */

public class LiveContentAdapter extends BaseMultiItemQuickAdapter<LiveContentListEntity.LiveContent, BaseViewHolder> {
    /**
     * Play tag that the shared builder sets on every player this adapter builds.
     */
    public static final String PLAY_TAG = "LiveContentAdapter_PlayTag";
    private GSYVideoOptionBuilder videoOptionBuilder;

    public LiveContentAdapter() {
        // No initial data; item types 0 and 1 are then mapped to their layouts, and each entity's
        // item type selects its row layout.
        super(null);
        addItemType(0, R.layout.item_live_content_type0);
        addItemType(1, R.layout.item_live_content_type1);
        // One builder serves all video rows: touch gestures off, caching while playing, automatic
        // rotation, landscape and full-screen locks, and PlaybackStateCallback for playback
        // events.
        videoOptionBuilder = new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayTag(PLAY_TAG)
                .setVideoAllCallBack(new PlaybackStateCallback());
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveContentListEntity.LiveContent entity) {
        String content = entity.getLiveContent();

        helper.setText(R.id.tv_name, entity.getLiveContentLiver());
        helper.setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(entity.getUpdateTime()));
        helper.setText(R.id.tv_content, TextStyleUtil.fromHtml(content));

        // Type 1 binds a video row; any other type binds an image row.
        if (helper.getItemViewType() == 1) {

            VideoPlayerCover player = helper.getView(R.id.video_player);
            // The video URL doubles as the cover source, with the large placeholder shown until it
            // loads.
            player.setCover(entity.getLiveVideo(), R.mipmap.placehold_fisthouse_large, "", false);

            // The shared builder's URL and play position are overwritten on each bind before build
            // applies them, so no value from the previous row carries over. The position is the
            // entity's index in mData, found by equals.
            videoOptionBuilder
                    .setUrl(entity.getLiveVideo())
                    .setPlayPosition(mData.indexOf(entity))
                    .build(player);
            // Title, back and full-screen controls are hidden so the row shows only the bare
            // player.
            player.getTitleTextView().setVisibility(View.GONE);
            player.getBackButton().setVisibility(View.GONE);
            player.getFullscreenButton().setVisibility(View.GONE);

        } else {

            RecyclerView imgListView = helper.getView(R.id.rv_imgs);
            // Nested scrolling is turned off so the outer list handles scrolling.
            imgListView.setNestedScrollingEnabled(false);
            imgListView.setHasFixedSize(true);
            imgListView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            // The tag marks a recycled RecyclerView that already has the divider; without it, each
            // rebind would stack one more decoration.
            if (imgListView.getTag(R.id.rv_imgs) == null) {
                imgListView.addItemDecoration(new DividerItemDecoration.Builder(mContext)
                        .color(0)
                        .sizeResId(R.dimen.margin_5)
                        .build());
                imgListView.setTag(R.id.rv_imgs, Boolean.TRUE);
            }

            // A new inner adapter is created on every bind over the entity's image URL list,
            // showing each image with the large placeholder.
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.simple_item_big_iamge, entity.getLiveImg()) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView imageView = helper.getView(R.id.image);
                    loadImage(item, imageView, R.mipmap.placehold_fisthouse_large);
                }
            };

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, HouseNewsBigImgActivity.class);
                    Bundle bundle = new Bundle();
                    // The value from getData() must be an ArrayList<String> for this cast to hold. The
                    // full list goes as imgList and the tapped entry as imgUrl.
                    bundle.putStringArrayList("imgList", (ArrayList<String>) adapter.getData());
                    bundle.putString("imgUrl", (String) adapter.getData().get(position));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            imgListView.setAdapter(adapter);
        }
    }

    /**
     * Shared by the inner adapters to load a URL with the given placeholder through ImageLoader.
     */
    private void loadImage(String url, ImageView imageView, int placeholder) {
        ImageLoader.loadWithPlaceholder(imageView, url, placeholder);
    }
}
