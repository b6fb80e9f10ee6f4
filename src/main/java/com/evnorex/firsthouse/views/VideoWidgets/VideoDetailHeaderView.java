/*
 * Builds the vertical header shown above a video's comments. It stacks four inflated sections and
 * an empty-comment view: title and publisher row, a hidden related-videos list, a hidden
 * advertisement slot, another section, and a comment placeholder that starts out loading. Clicks
 * on like, report, cooperation, follow, a related item and the empty-comment view are forwarded to
 * the single HeaderActionListener given to setListener. Each forward checks for null, so clicks
 * made before a listener is set do nothing. The follow button's Boolean tag carries the followed
 * state: updateFollowState writes it, and the click handler reads it.
 */
package com.evnorex.firsthouse.views.VideoWidgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.AdImageView;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsEmptyCommentView;
import com.evnorex.firsthouse.views.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VideoDetailHeaderView extends LinearLayout {
    private TextView titleView;
    private TextView playCountView;
    private ImageView publisherAvatar;
    private TextView publisherNameView;
    private TextView likeCountView;
    private TextView reportView;
    private LinearLayout cooperationPanel;
    private SuperTextView followButton;
    private RecyclerView relatedList;
    private AdImageView adView;
    private NewsEmptyCommentView emptyCommentView;
    /**
     * Read at click time by every handler, so it may be set or replaced at any point after
     * construction.
     */
    private HeaderActionListener listener;

    private ImageView authenticationIcon;
    /**
     * Set after the first divider decoration is added, so repeated setRelatedVideos calls do not
     * stack dividers on the same RecyclerView.
     */
    private boolean relatedDividerAdded;

    public void setListener(HeaderActionListener listener) {
        this.listener = listener;
    }

    public VideoDetailHeaderView(Context context) {
        this(context, null);
    }

    public VideoDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order of the addView calls fixes the section order. The follow button and related
     * section start hidden until bindPublisher or setRelatedVideos shows them, and this class
     * never shows the ad section.
     */
    public VideoDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        View line0 = View.inflate(context, R.layout.layout_video_detail_header_view0, null);
        titleView = (TextView) line0.findViewById(R.id.tv_videoTitle);
        playCountView = (TextView) line0.findViewById(R.id.tv_playCount);
        publisherAvatar = (ImageView) line0.findViewById(R.id.iv_publisherAvatar);
        authenticationIcon = (ImageView) line0.findViewById(R.id.iv_authenticationType);
        publisherNameView = (TextView) line0.findViewById(R.id.tv_publisherName);
        likeCountView = (TextView) line0.findViewById(R.id.tv_likeCount);
        reportView = (TextView) line0.findViewById(R.id.tv_report);
        cooperationPanel = (LinearLayout) line0.findViewById(R.id.ll_cooperationPanel);
        followButton = (SuperTextView) line0.findViewById(R.id.stv_follow);
        followButton.setVisibility(GONE);
        addView(line0);

        View line1 = View.inflate(context, R.layout.layout_news_header_view2, null);
        ((TextView) line1.findViewById(R.id.tv_title)).setText("相关视频");
        relatedList = (RecyclerView) line1.findViewById(R.id.rv_relatedNews);
        // setRelatedVideos toggles this same view through the RecyclerView's parent, so the list
        // must be a direct child of this inflated root.
        line1.setVisibility(GONE);
        addView(line1);

        View advertisement = View.inflate(context, R.layout.layout_video_detail_ad_header, null);
        advertisement.setVisibility(GONE);
        adView = (AdImageView) advertisement.findViewById(R.id.aiv);
        addView(advertisement);

        View line2 = View.inflate(context, R.layout.layout_news_header_view3, null);
        addView(line2);

        emptyCommentView = new NewsEmptyCommentView(context);
        // Callers reach this view through getEmptyCommentView to move it out of its loading state.
        emptyCommentView.showLoading();
        addView(emptyCommentView);

        // Runs last, after every field it uses has been looked up.
        bindClickListeners();
    }

    private void bindClickListeners() {
        likeCountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLikeClick(likeCountView);
            }
        });

        reportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onReportClick(reportView);
            }
        });

        cooperationPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCooperationClick();
            }
        });

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A missing tag counts as not followed, so before bindPublisher or
                    // updateFollowState has run, the listener receives false.
                    boolean isFollowed = followButton.getTag() != null && (boolean) followButton.getTag();
                    listener.onFollowClick(isFollowed);
                }
            }
        });

        emptyCommentView.setOnClickEmptyListener(new NewsEmptyCommentView.OnClickEmptyListener() {
            @Override
            public void onEmptyClick() {
                if (listener != null)
                    listener.onEmptyCommentClick();
            }
        });
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void setPlayCount(String playCount) {
        playCountView.setText(playCount);
    }

    public void setPublisherAvatar(String url) {
        ImageLoader.loadHead(publisherAvatar, url);
    }

    public void setPublisherName(String publisherName) {
        publisherNameView.setText(publisherName);
    }

    public void setLikeCount(String likeCount) {
        likeCountView.setText(likeCount);
    }

    /**
     * Shows the follow button hidden in the constructor, then fills the avatar, name, badge and
     * follow state. An empty authType hides the badge; "1" selects the yellow icon and any other
     * value the blue one, and an icon is set even when the badge is hidden.
     */
    public void bindPublisher(String avatarUrl, String publisherName, String authType/*认证类型*/, boolean isFollowed) {
        followButton.setVisibility(VISIBLE);

        setPublisherAvatar(avatarUrl);
        setPublisherName(publisherName);
        authenticationIcon.setVisibility(TextUtils.isEmpty(authType) ? GONE : VISIBLE);
        authenticationIcon.setImageResource("1".equals(authType) ? R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue);
        updateFollowState(isFollowed);
    }

    public void setFollowBtnEnable(boolean enable) {
        followButton.setEnabled(enable);
    }

    /**
     * The tag is written before restyling, so the next click reports this state. Followed: white
     * fill, grey stroke and grey text. Not followed: accent fill and stroke with white text. Only
     * the fill changes when pressed.
     */
    public void updateFollowState(boolean isFollowed) {
        followButton.setTag(isFollowed);
        followButton.setText(isFollowed ? "已关注" : "关注");

        int solidColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.white : R.color.color_accent);
        int pressedSolidColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.bg_f4f4f4 : R.color.color_error);
        int strokeColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.div_cccccc : R.color.color_accent);
        int textColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.text_999999 : R.color.white);
        followButton.getConfig()
                .solidColor(solidColor)
                .pressedSolidColor(pressedSolidColor)
                .strokeColor(strokeColor)
                .pressedStrokeColor(strokeColor)
                .textColor(textColor)
                .pressedTextColor(textColor)
                .apply();
    }

    /**
     * A null or empty list hides the whole related section. A non-empty list shows it and installs
     * a fresh layout manager and adapter on every call, while the divider is added only the first
     * time.
     */
    public void setRelatedVideos(final List<HouseNewsEntity> videos) {
        if (videos != null && !videos.isEmpty()) {
            ((View) relatedList.getParent()).setVisibility(VISIBLE);
            relatedList.setHasFixedSize(true);
            relatedList.setNestedScrollingEnabled(false);
            relatedList.setLayoutManager(new LinearLayoutManager(getContext()));
            if (!relatedDividerAdded) {
                relatedList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                        .color(Color.parseColor("#e5e5e5")).sizeResId(R.dimen.divider_height)
                        .marginResId(R.dimen.margin15, R.dimen.margin15)
                        .build());
                relatedDividerAdded = true;
            }
            HouseNewsAdapter adapter = new HouseNewsAdapter();
            relatedList.setAdapter(adapter);
            adapter.setNewData(videos);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position is looked up in the list passed to this call.
                    if (listener != null)
                        listener.onRelatedNewsClick(videos.get(position));
                }
            });
        } else {
            ((View) relatedList.getParent()).setVisibility(GONE);
        }
    }

    public AdImageView getAdImageView() {
        return adView;
    }

    public NewsEmptyCommentView getEmptyCommentView() {
        return emptyCommentView;
    }

    /**
     * Like and report receive the TextView that was clicked; follow receives the state read from
     * the button's tag before any change.
     */
    public interface HeaderActionListener {
        void onLikeClick(TextView likeView);

        void onReportClick(TextView reportView);

        void onCooperationClick();

        void onFollowClick(boolean isFollowed);

        void onRelatedNewsClick(HouseNewsEntity news);

        void onEmptyCommentClick();
    }
}
