// Stand-in for GSYVideoPlayer 2.x (not served; it needs ijkplayer native code): base player view (a FrameLayout).
// startWindowFullscreen puts a copy of the same class over the activity's content; backFromWindowFull takes it away
// again.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected static final int FULLSCREEN_ID = 85597;

    protected boolean mIfCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getLayoutId();

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * actionBar and statusBar are ignored here, so neither bar is hidden as in the real library;
     * the copy only gets the fixed id and fills the activity's content view.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = getContentView(context);
        if (content == null) {
            return null;
        }
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        try {
            GSYBaseVideoPlayer player = getClass().getConstructor(Context.class, Boolean.class)
                    .newInstance(getContext(), true);
            player.setId(FULLSCREEN_ID);
            content.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("a player needs a (Context, Boolean) constructor", e);
        }
    }

    static ViewGroup getContentView(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT) : null;
    }
}
