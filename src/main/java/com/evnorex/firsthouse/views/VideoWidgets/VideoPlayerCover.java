/*
 * Extends the standard GSY player with a cover image and a duration label drawn over the video.
 * setCover stores the URL, placeholder, duration and show-time flag, loads the cover with Glide,
 * and fills the label. startWindowFullscreen replays those stored values onto the new fullscreen
 * player. The label is visible only while the bottom control bar is not: setCover sets it once,
 * and the setViewShowState override updates it whenever the bottom container changes.
 * updateStartImage either animates an ENPlayView or swaps icons on a plain ImageView, depending on
 * which kind of view the layout's start button is.
 */
package com.evnorex.firsthouse.views.VideoWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public class VideoPlayerCover extends StandardGSYVideoPlayer {
    ImageView coverImage;
    TextView timeText;
    private String coverUrl;
    private int placeholderRes;
    /**
     * Stays true until setCover says otherwise, so the label follows the bottom bar from the
     * start.
     */
    private boolean showTime = true;
    private String durationText;

    public VideoPlayerCover(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayerCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerCover(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = (ImageView) findViewById(R.id.thumbImage);
        timeText = (TextView) findViewById(R.id.tv_video_time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public void setCover(String coverUrl, int placeholderRes, String duration) {
        setCover(coverUrl, placeholderRes, duration, true);
    }

    public void setCover(String coverUrl, int placeholderRes, String duration, boolean showTime) {
        this.coverUrl = coverUrl;
        this.placeholderRes = placeholderRes;
        this.durationText = duration;
        this.showTime = showTime;

        // frame(1000000L) asks Glide for the frame at one second, in microseconds, when the URL
        // points at a video. The same resource serves as both placeholder and error image.
        Glide.with(getContext().getApplicationContext())
                .applyDefaultRequestOptions(new RequestOptions().frame(1000000L).centerCrop().error(placeholderRes).placeholder(placeholderRes))
                .load(coverUrl)
                .into(coverImage);

        if (this.showTime) {
            // A non-empty value other than "0" is parsed as an int and formatted with
            // stringForTime. If parsing fails, as with "03:20", the raw text is shown instead. An
            // empty value or "0" falls back to the player's own getDuration().
            if (!TextUtils.isEmpty(duration) && !TextUtils.equals(duration, "0")) {
                try {
                    timeText.setText(CommonUtil.stringForTime(Integer.parseInt(duration)));
                } catch (Exception ex) {
                    timeText.setText(duration);
                }
            } else {
                timeText.setText(CommonUtil.stringForTime(getDuration()));
            }
            // Sets the same rule that setViewShowState keeps afterwards: the label shows exactly
            // when the bottom bar is not VISIBLE.
            timeText.setVisibility(mBottomContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);

        // Reacts only to the bottom container, and only while showTime is on, so after setCover
        // with showTime false the label stays hidden until setCover turns it on again.
        if (view == mBottomContainer && showTime) {
            timeText.setVisibility(mBottomContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void updateStartImage() {
        // An ENPlayView gets a 500 ms animation: play() only while playing, and pause() for error
        // and every other state.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.list_icon_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.list_icon_error);
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                imageView.setImageResource(R.mipmap.list_icon_replay);
            } else {
                imageView.setImageResource(R.mipmap.list_icon_play);
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast requires the base class to create the fullscreen player as a VideoPlayerCover.
        // The cover is reapplied only when a URL was stored, using the same four values.
        VideoPlayerCover videoPlayerCover = (VideoPlayerCover) player;
        //大小屏切换，重新设置封面
        if (!TextUtils.isEmpty(coverUrl)) {
            videoPlayerCover.setCover(coverUrl, placeholderRes, durationText, showTime);
        }

        return player;
    }

    public ImageView getmCoverImage() {
        return coverImage;
    }
}
