// Stand-in for GSYVideoPlayer 2.x (not served; it needs ijkplayer native code): the standard player: cover (thumb)
// view, fullscreen button images, standard callback.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Looks the layout up by name in the app's own package and gives 0 if it is absent, so
        // init then inflates nothing; the real player uses the layout shipped with the library.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        setVideoAllCallBack(callBack);
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        // When the thumb container is an unattached fallback, the view is only stored, not added;
        // the real player always places it in the thumb container.
        if (mThumbImageViewLayout.getParent() == null) {
            return;
        }
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public int getEnlargeImageRes() {
        return getResources().getIdentifier("video_enlarge", "drawable", getContext().getPackageName());
    }

    public int getShrinkImageRes() {
        return getResources().getIdentifier("video_shrink", "drawable", getContext().getPackageName());
    }

    @Override
    public void onClick(View v) {
        if (v == mThumbImageViewLayout && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1)) {
            if (mVideoAllCallBack instanceof StandardVideoAllCallBack) {
                ((StandardVideoAllCallBack) mVideoAllCallBack).onClickStartThumb(mUrl, mTitle, this);
            }
            prepareVideo();
            return;
        }
        super.onClick(v);
    }
}
