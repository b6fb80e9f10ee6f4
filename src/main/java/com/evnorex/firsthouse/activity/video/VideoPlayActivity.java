/*
 * Plays one video whose url and title come from the intent extras, starting at once. The player's
 * back button closes the screen. Playback pauses in onPause and the player is released in
 * onDestroy.
 */
package com.evnorex.firsthouse.activity.video;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放自己上传的视频（未发布或审核中）
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The extras are required here, and the url and title are read with the ParamKeys keys.
        // setUp receives the url, true and the title.
        videoPlayer.setUp(extras.getString(ParamKeys.videoUrl), true, extras.getString(ParamKeys.videoTitle));
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class runs its own teardown.
        videoPlayer.release();
        super.onDestroy();
    }
}
