/*
 * Runs the broadcaster side of a live room. It builds a publishing profile and a camera setting
 * from liveRoom, hands both to a MediaStreamingManager that draws into the preview view, and
 * reacts to the manager's state callbacks. When the stream reports READY, a background thread
 * posts 3, 2, 1 to countdownHandler, and the main thread animates each number. After 1 it starts
 * publishing on a worker thread, joins the chat room and starts a one-second ticker that drives
 * the live clock. The Back key and the finish button both go through requestChatRoomId, which
 * shows a confirm dialog and may open the finish panel; that panel stops publishing, and its
 * button posts the close request and sends a finish command to the chat room.
 */
package com.evnorex.firsthouse.activity.live;

import android.animation.Animator;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LiveCreateEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.views.CameraPreviewFrameView;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.umeng.socialize.utils.Log;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the listener for preview gestures, audio frames, stream status, session events and
 * state changes. setupStreaming registers all five, on the preview view or on the manager.
 */
public class SWCameraStreamingActivity extends LiveBaseActivity implements
        CameraPreviewFrameView.GestureListener, AudioSourceCallback, StreamStatusCallback, StreamingSessionListener, StreamingStateChangedListener {

    private static final String TAG2 = "SWCameraStreamingActivity";

    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;

    @BindView(R.id.iv_circular_reveal)
    ImageView ivCircularReveal;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_number)
    TextView tvLiveNumber;
    @BindView(R.id.tv_likeCount)
    TextView tvLikeCount;
    @BindView(R.id.ib_finish)
    ImageButton ibFinish;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.ry_person_view)
    RelativeLayout ryPersonView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_camera)
    ImageButton ibCamera;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.finish_frame)
    ViewStub finishFrame;

    public static final int MSG_PREVIEW = 1;


    private MediaStreamingManager streamingManager;
    private CameraStreamingSetting cameraSetting;
    private StreamingProfile streamingProfile;
    /**
     * Index of the active camera. It is seeded from liveRoom in setupStreaming and advanced modulo
     * the camera count by SwitchCameraTask.
     */
    private int cameraId;


    /**
     * True only from the manager's READY state until the next pause; onSingleTapUp ignores taps
     * while it is false.
     */
    protected boolean streamReady;

    /**
     * A single shared task instance, so onClick can cancel a pending switch with removeCallbacks
     * before posting again.
     */
    private SwitchCameraTask switchCameraTask = new SwitchCameraTask();

    // Seconds the live has been running
    private int liveSeconds = 0;

    /**
     * Set once, when the last countdown number finishes animating. After that, later READY events
     * skip the animation and only restart publishing.
     */
    protected boolean liveStarted = false;

    /**
     * Created once in showCountdown and stopped by showFinishFrame; it stays null until the live
     * first starts.
     */
    private CountdownView liveCountdown;
    /**
     * Inflated from finishFrame on the first showFinishFrame call and reused afterwards, because a
     * ViewStub can be inflated only once.
     */
    private View finishView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_streaming;
    }

    @Override
    protected void onInitLive(@Nullable Bundle savedInstanceState) {
        // Views are bound before setupStreaming, which reads cameraPreviewSurfaceView. The
        // keep-screen-on flag stops the display sleeping during a broadcast.
        setContentView(R.layout.activity_camera_streaming);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupStreaming();
    }


    @SuppressWarnings("all")
    private void setupStreaming() {
        // The live clock resumes from the room's creation time, read as epoch seconds. For
        // example, createTime "1000" with a clock of 1,060,000 ms gives 1060 - 1000 = 60 seconds.
        // An empty value starts at 0, and a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtils.isEmpty(liveRoom.getCreateTime())) {
            liveSeconds = 0;
        } else {
            liveSeconds = (int) (System
                    .currentTimeMillis() / 1000 - Long.parseLong(liveRoom
                    .getCreateTime()));
        }

        LogUtil.logInfo(liveSeconds + "-----" + System.currentTimeMillis() + "-------" + liveRoom.getCreateTime());
        cameraId = liveRoom.getCameraId();
        streamingProfile = new StreamingProfile();
        // A screen value of 0 selects portrait encoding; any other value selects landscape.
        streamingProfile.setEncodingOrientation(liveRoom.getScreen() == 0 ? StreamingProfile.ENCODING_ORIENTATION.PORT : StreamingProfile.ENCODING_ORIENTATION.LAND);

        // If setPublishUrl throws URISyntaxException, the rest of the chain is skipped.
        // Rate-control mode, qualities and size level then keep whatever the new profile held, and
        // the error is only printed.
        try {
            streamingProfile.setPublishUrl(liveRoom.getLivePushUrl())
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setVideoQuality(21).setAudioQuality(20)
                    .setEncodingSizeLevel(3);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        cameraSetting = new CameraStreamingSetting();
        // Any camera id other than 0 becomes 1 here, while the cameraId field keeps the raw value
        // from liveRoom.
        cameraSetting.setCameraId(liveRoom.getCameraId() == 0 ? 0 : 1)
                .setContinuousFocusModeEnabled(true)
                .setFrontCameraMirror(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-video")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

        cameraPreviewSurfaceView.setListener(this);
        /*
         * AVCodecType.SW_VIDEO_CODEC 软编
         * AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC 全硬编
         * AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC 软视频编码+软音频编码
         * AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC YUV 视频输入采样全硬编(yuv 可以通过 onPreviewFrame 回调送入) */

        streamingManager = new MediaStreamingManager(this, cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);

        // prepare takes the camera setting and profile built above. The listener calls that follow
        // route state, session, status and audio events back into this activity.
        streamingManager.prepare(cameraSetting, streamingProfile);
        streamingManager.setPictureStreamingResourceId(R.mipmap.live_suspend);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setStreamStatusCallback(this);
        streamingManager.setAudioSourceCallback(this);
        streamingManager.setNativeLoggingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (streamingManager != null) {
            // Restarts the camera and encoder paused in onPause. The listener registration below
            // pairs with its removal in onStop.
            streamingManager.resume();
        }

        com.hyphenate.easeui.controller.EaseUI.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes the registration made in onResume, so chat messages stop reaching messageListener
        // while the activity is stopped.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        com.hyphenate.easeui.controller.EaseUI.getInstance().popActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseStreaming();
    }

    private void pauseStreaming() {
        // Cleared before pausing, so taps stop forwarding focus requests until the manager reports
        // READY again, which also starts a new countdown.
        streamReady = false;
        streamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        // Leaves the chat room only when messageListReady says it was joined, then releases the
        // manager.
        if (messageListReady) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        }

        streamingManager.destroy();
        super.onDestroy();

    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer buffer, int size, long tsInNanoTime, boolean isEof) {

    }

    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        // Posts to the UI thread and only logs. The total bitrate is divided by 1024, so 1,048,576
        // is logged as 1024 kbps.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG2, "bitrate:" + streamStatus.totalAVBitrate / 1024 + " kbps"
                        + "\naudio:" + streamStatus.audioFps + " fps"
                        + "\nvideo:" + streamStatus.videoFps + " fps");
            }
        });
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        Log.i(TAG2, "onRecordAudioFailedHandled");
        return false;
    }

    /**
     * Publishing starts on a new thread, so a caller on the UI thread is not blocked.
     * joinChatRoom2 runs only if startStreaming returns true.
     */
    protected void updateViews() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (startStreaming()) {
                    joinChatRoom2();
                }
            }
        }).start();
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        Log.i(TAG2, "onRestartStreamingHandled");
        // Retries by starting publishing again through updateViews, and reports the restart as
        // handled.
        updateViews();
        return true;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return 0;
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.e(TAG2, "StreamingState streamingState:" + streamingState + ",extra:" + extra);
        // READY starts the countdown and IOERROR schedules a retry; every other state is only
        // logged.
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG2, "onStateChanged: 准备");
                break;
            case READY:
                // Each READY sets streamReady and starts a new countdown thread. showCountdown
                // uses liveStarted to decide whether that countdown is animated or only restarts
                // publishing.
                streamReady = true;
                startCountdown();
                break;
            case CONNECTING:
                Log.e(TAG2, "onStateChanged: 已连接");
                break;
            case STREAMING:
                Log.e(TAG2, "onStateChanged: 已发送");
                break;
            case SHUTDOWN:
                Log.e(TAG2, "onStateChanged: 推流完成");
                break;
            case IOERROR: {
                Log.e(TAG2, "onStateChanged: IO错误");
                // Retries two seconds later on the main looper. Every IOERROR posts its own
                // delayed retry, so repeated errors keep retrying.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateViews();
                    }
                }, 2000);
            }
            break;
            case SENDING_BUFFER_EMPTY:
                Log.e(TAG2, "onStateChanged: 缓冲区数据为空");
                break;
            case SENDING_BUFFER_FULL:
                Log.e(TAG2, "onStateChanged: 缓冲区数据存满");
                break;
            case AUDIO_RECORDING_FAIL:
                Log.e(TAG2, "onStateChanged: 录音失败");
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG2, "onStateChanged: 打开相机失败");
                break;
            case DISCONNECTED:
                Log.e(TAG2, "onStateChanged: 断开连接");
                break;
            case CAMERA_SWITCHED: {
                // The new camera id arrives in extra and is logged when present.
                if (extra != null) {
                    LogUtil.logInfo("current camera id:" + extra);
                }
                LogUtil.logInfo("camera switched");
                int currentCamId = (Integer) extra;
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {
            case R.id.ib_camera:
                // Removing any pending switch before reposting means several taps within 100 ms
                // produce a single switch.
                ibCamera.removeCallbacks(switchCameraTask);
                ibCamera.postDelayed(switchCameraTask, 100);
                break;
            case R.id.ib_finish:
                // The on-screen finish button takes the same confirm path as the Back key.
                requestChatRoomId();
                break;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Log.i(TAG2, "onSingleTapUp X:" + motionEvent.getX() + ",Y:" + motionEvent.getY());
        // Focus taps are forwarded only after READY. Returning false otherwise leaves the event
        // unconsumed.
        if (streamReady) {
            streamingManager.doSingleTapUp((int) motionEvent.getX(), (int) motionEvent.getY());
            return true;
        }
        return false;
    }

    @Override
    public boolean onZoomValueChanged(float factor) {
        return false;
    }

    /**
     * Advances to the next camera index and maps it to a facing id by comparing it with the enum
     * ordinals; with two cameras, 0 becomes 1 and 1 becomes 0. A back or front choice is saved
     * through userManager as 0 or 1. Any other index uses the third facing id and saves nothing.
     */
    private class SwitchCameraTask implements Runnable {

        @Override
        public void run() {
            cameraId = (cameraId + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;

            if (cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                userManager.setLiveCameraId(0);
            } else if (cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                userManager.setLiveCameraId(1);
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            LogUtil.logInfo("switchCamera:" + facingId);
            streamingManager.switchCamera(facingId);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound again after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Both wrappers return the manager's result; in updateViews the start result decides whether
     * the chat room is joined.
     */
    private boolean startStreaming() {
        return streamingManager.startStreaming();
    }

    private boolean stopStreaming() {
        return streamingManager.stopStreaming();
    }


    /**
     * Runs on the main thread through countdownHandler. It shows the number and scales it from
     * full size down to 40% about its centre over one second, then hides the view when the
     * animation ends.
     */
    void showCountdown(int countdown) {
        if (tvCountdown != null) {
            tvCountdown.setVisibility(View.VISIBLE);
            tvCountdown.setText(String.format("%s", countdown));
            final int finalCountdown = countdown;
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.4f, 1, 0.4f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    tvCountdown.setVisibility(View.GONE);
                    // Only the last number starts the live, and liveStarted stops a second pass
                    // from doing it again.
                    if (finalCountdown == 1 && !liveStarted) {
                        liveStarted = true;
                        // Posting to the view lets the reveal read its measured size. The radius
                        // is the larger side, so a 1080 by 1920 view reveals from its centre out
                        // to 1920. Circular reveal needs Lollipop or later, so older devices skip
                        // the effect.
                        cameraPreviewSurfaceView.post(new Runnable() {
                            @Override
                            public void run() {
                                int x = cameraPreviewSurfaceView.getWidth();
                                int y = cameraPreviewSurfaceView.getHeight();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    int endRadius = x > y ? x : y;
                                    Animator anim = ViewAnimationUtils.createCircularReveal(ivCircularReveal, x / 2, y / 2, 0, endRadius);
                                    anim.setDuration(500);
                                    anim.start();
                                }
                            }
                        });
                        // Publishing and the chat join start on a worker thread, while the
                        // UI-thread block below also calls joinChatRoom2 and shows the clock.
                        updateViews();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                joinChatRoom2();
                                if (liveCountdown == null) {
                                    liveCountdown = new CountdownView(SWCameraStreamingActivity.this);
                                    // The callback adds one second to liveSeconds per call and
                                    // redraws the clock, so the shown time counts callbacks from
                                    // the value seeded in setupStreaming. The null check above
                                    // keeps a resumed live from getting a second ticker.
                                    liveCountdown.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                                        @Override
                                        public void onInterval(CountdownView countdownView, long remainTime) {
                                            liveSeconds++;
                                            tvLiveTime.setText("直播 " + DateUtils2.formatMillisClock(liveSeconds * 1000));
                                        }
                                    });
                                    // A 30-day span keeps the ticker running for the whole live;
                                    // only its interval callback is used.
                                    liveCountdown.start(30 * 24 * 60 * 60 * 1000L);
                                }
                                tvLiveTime.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Once the live has started, later countdowns are not animated. The message for 3,
            // which is sent first, restarts publishing, and 2 and 1 only hide the text.
            if (!liveStarted) {
                tvCountdown.startAnimation(scaleAnimation);
            } else {
                tvCountdown.setVisibility(View.GONE);
                if (countdown == COUNTDOWN_SECONDS) {
                    updateViews();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it never closes the activity directly. It goes through
        // requestChatRoomId. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            requestChatRoomId();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * MSG_COUNTDOWN is the only message code countdownHandler handles, and COUNTDOWN_SECONDS is
     * the first number sent. COUNTDOWN_INTERVAL_MS is the sleep between sends.
     */
    public static final int MSG_COUNTDOWN = 1;
    public static final int COUNTDOWN_SECONDS = 3;
    public static final int COUNTDOWN_INTERVAL_MS = 1000;

    /**
     * Built without a Looper argument while the activity is constructed on the main thread, so
     * showCountdown runs there. Any other message code returns false.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                showCountdown(msg.arg1);
            } else {
                return false;
            }
            return true;
        }

    });

    public void requestChatRoomId() {
        // A repeat request while the finish panel is visible returns without opening another
        // dialog.
        if (finishView != null && finishView.getVisibility() == View.VISIBLE) {
            finishView.setVisibility(View.VISIBLE);
            return;
        }

        // For type "1" rooms, button 1 closes the activity without calling finishLive, and any
        // other button opens the finish panel. Other rooms open the panel only on button 1.
        if (liveRoom.getType().equals("1")) {
            confirmDialog.textConfig = DialogFactory.createLiveEndDialog();
            confirmDialog.show(this, "提示", "确认结束直播 or 暂停直播", true, true, new MyDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v, int which) {
                    confirmDialog.dismissDialog();
                    if (which == 1) {
                        SWCameraStreamingActivity.this.finish();
                    } else {
                        showFinishFrame();
                    }
                }
            });
        } else {
            confirmDialog.show(this, "提示", "确定要退出直播", true, true, new MyDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v, int which) {
                    confirmDialog.dismissDialog();
                    if (which == 1) {
                        showFinishFrame();
                    }
                }
            });
        }
    }


    private void showFinishFrame() {
        // The stub is inflated once and kept in finishView. Stopping the ticker freezes
        // liveSeconds, the value this panel shows and later reports.
        if (finishView == null) {
            finishView = finishFrame.inflate();
        }
        if (liveCountdown != null) {
            liveCountdown.stop();
        }

        ImageView bg = (ImageView) finishView.findViewById(R.id.iv_bg);
        ImageLoader.loadBlurredDefault(bg, liveRoom.getLiveImg());

        LinearLayout ly = (LinearLayout) finishView.findViewById(R.id.ly_live_info);
        TextView tvTime = (TextView) finishView.findViewById(R.id.tv_time);
        TextView tvPersonCount = (TextView) finishView.findViewById(R.id.tv_person_count);
        TextView tvLikeCount = (TextView) finishView.findViewById(R.id.tv_like_count);
        TextView tvSaveVideo = (TextView) finishView.findViewById(R.id.tv_save_video);
        final CheckBox saveVideo = (CheckBox) finishView.findViewById(R.id.ck_save_video);
        Button btnSave = (Button) finishView.findViewById(R.id.btn_finish_live);

        // A landscape request lays the stats out side by side; anything else stacks them.
        ly.setOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // The seconds are converted to milliseconds for the clock format, so 75 seconds is passed
        // as 75,000.
        tvTime.setText(DateUtils2.formatMillisClock(liveSeconds * 1000));
        tvLikeCount.setText(String.valueOf(flutteringLayout.getPraiseCount()));
        tvPersonCount.setText(String.valueOf(flutteringLayout.getAudienceCount()));
        // Saving is offered only after more than 30 seconds, when the checkbox is shown and
        // pre-checked. At 30 seconds or less the text view shows instead and the checkbox stays
        // unchecked, so keep is false.
        tvSaveVideo.setVisibility(liveSeconds > 30 ? View.GONE : View.VISIBLE);
        saveVideo.setVisibility(liveSeconds > 30 ? View.VISIBLE : View.GONE);
        saveVideo.setChecked(liveSeconds > 30);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking save on a live longer than 30 seconds asks for confirmation: button 1
                // closes without keeping the recording, and any other button keeps it.
                if (liveSeconds > 30 && !saveVideo.isChecked()) {
                    confirmDialog.show(SWCameraStreamingActivity.this, "操作提示", "取消保存将无法回看视频", true, false, true, new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(View v, int which) {
                            confirmDialog.dismissDialog();
                            if (which == 1) {
                                finishLive(false, liveSeconds);
                            } else {
                                finishLive(true, liveSeconds);
                            }
                        }
                    });
                } else {
                    finishLive(saveVideo.isChecked(), liveSeconds);
                }
            }
        });

        // Publishing is stopped on a new thread after the panel becomes visible.
        finishView.setVisibility(View.VISIBLE);
        /*stopStreaming*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (streamingManager != null) {
                    stopStreaming();
                }
            }
        }).start();
    }


    private void finishLive(boolean keep, final int duration) {
        // Sends liveId, keep as 1 or 0, and the duration in seconds. The activity finishes only
        // when the call succeeds; on an error the message is shown and the panel stays open.
        OkGo.post(ApiConfig.closeLiveUrl())
                .tag(this)
                .params("liveId", liveId)
                .params("keep", keep ? 1 : 0)
                .params("duration", duration)
                .execute(new LoadingCallback<BaseResponse<LiveCreateEntity>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LiveCreateEntity> result, Call call, Response response) {

                        SWCameraStreamingActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });

        // The finish command goes to the chat room right after the close request is queued,
        // without waiting for the server's reply.
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setTo(chatRoomId);
        cmdMessage.addBody(new EMCmdMessageBody("cmd_live_finish"));
        cmdMessage.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
    }


    @OnClick(R.id.ib_share)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_praise:
                showToast("直播人不能给自己点赞");
                break;
        }
    }


    /**
     * Sends 3, 2, 1 to countdownHandler one second apart (at t=0, 1 s and 2 s), then sleeps once more and
     * ends. An interrupt only logs and moves on to the next number.
     */
    private void startCountdown() {
        new Thread() {
            @Override
            public void run() {
                int countdown = COUNTDOWN_SECONDS;
                do {
                    Message msg = Message.obtain();
                    msg.what = MSG_COUNTDOWN;
                    msg.arg1 = countdown;
                    countdownHandler.sendMessage(msg);
                    countdown--;
                    try {
                        Thread.sleep(COUNTDOWN_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (countdown >= 1);
            }
        }.start();
    }
}
