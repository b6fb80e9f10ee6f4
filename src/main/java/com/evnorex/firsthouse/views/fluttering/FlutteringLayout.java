/*
 * Shows praise icons and avatars that rise from the bottom edge of a RelativeLayout, pop with a
 * burst of dashes, then drift along a random cubic Bézier curve to the top edge while fading, and
 * removes each view when its animation ends or is cancelled. Two Handlers drive repeated emission:
 * one reposts avatar messages at random delays and sends a chat-room command each time, and the
 * other emits a fixed number of icons one after another. Praises counted in pendingPraise are
 * posted by praiseLive or praiseNews, which zero the count. The server totals replace
 * audienceCount and praiseCount only when neither would drop, and the PraiseCallback is then told.
 * Detaching from the window drops queued messages and the pending count.
 */
package com.evnorex.firsthouse.views.fluttering;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.PraiseResult;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.CircleTransformation;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.LogUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class FlutteringLayout extends RelativeLayout {

    /**
     * Message code for delayHandler; each message adds one icon and counts one praise, and a
     * non-empty url in obj also sends a chat command and requeues the message.
     */
    private static final int MSG_AVATAR = 0;  //发送点赞的消息
    /**
     * Message code for countdownHandler; obj holds the number of icons still to emit.
     */
    private static final int MSG_COUNTDOWN = 1;  //按下点赞
    /**
     * Shared by all instances; supplies x positions, delays, target heights, curve control points
     * and interpolator choice.
     */
    private static final Random RANDOM = new Random();

    /**
     * Index 1 (accelerate) is always used for the rise phase; randomInterpolator picks from all
     * five for the curve phase.
     */
    private static final Interpolator[] INTERPOLATORS = {  //插值器
            new LinearInterpolator(),
            new AccelerateInterpolator(),
            new DecelerateInterpolator(),
            new AccelerateDecelerateInterpolator(),
            new OvershootInterpolator(),
    };

    /**
     * Fraction of the layout height above the bottom where the rise stops: target y = height * (1
     * - f), so a height of 1000 with 0.30 gives y 700.
     */
    private static final float[] heightFractions = {  //高度比例
            0.2f, 0.22f, 0.24f, 0.26f, 0.28f, 0.30f,
            0.32f, 0.34f, 0.36f, 0.38f, 0.40f, 0.42f,
    };

    /**
     * Drawable for plain icons, and the drawable avatars switch to once their curve-phase shrink
     * ends.
     */
    private int iconResId = R.mipmap.live_icon_good; //默认icon
    /**
     * Length in ms of the rise phase as a whole: the rise takes enterDuration - 100 and the pop
     * takes the last 100, so the default is 300 + 100.
     */
    private int enterDuration = 400;  //默认动画间隔
    private int duration = 5500;      //默认动画时间
    /**
     * Scale the view shrinks to from 1.3 during the curve phase.
     */
    private float scale = 1.0f;      //ImageVIew 尺寸
    private boolean sameSize = true; //绑定 默认尺寸
    /**
     * One params object shared by every created view: a 62dp square at the bottom, centred
     * horizontally; its width and height also set the start position and the horizontal range.
     */
    private RelativeLayout.LayoutParams iconParams;
    private PraiseCallback praiseCallback;
    /**
     * Praises since the last post; raised by each avatar message and each addFloatingAvatar, but
     * not by countdown icons.
     */
    private int pendingPraise = 0; //需要发送的点赞总数

    /**
     * Last accepted totals; they only grow and are sent inside each chat command.
     */
    private int audienceCount = 0; //用户数
    private int praiseCount = 0;   //点赞数

    /**
     * The two shorter constructors delegate here, so initAttributes runs once for every way the
     * view is built.
     */
    public FlutteringLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public FlutteringLayout(@NonNull Context context) {
        this(context, null);
    }

    public FlutteringLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context 内容
     * @param attrs   属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        iconParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 62.0f), DensityUtil.dp2px(context, 62.0f));  //参数
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Attributes are read by index, so 0 to 3 map to the styleable's entries in their declared
        // order; absent ones keep the field defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlutteringLayout);  //获取属性
        enterDuration = a.getInt(0, enterDuration);
        duration = a.getInt(1, duration);
        scale = a.getFloat(2, scale);
        sameSize = a.getBoolean(3, sameSize);
        a.recycle();  //回收
    }

    /**
     * Queues one avatar message after 0, 1000, … or 9000 ms; a null or empty url still yields one
     * icon and praise but ends the cycle.
     */
    public void scheduleAvatar(String userImg) {
        Message msg = Message.obtain();
        msg.what = MSG_AVATAR;
        msg.obj = userImg;
        delayHandler.sendMessageDelayed(msg, RANDOM.nextInt(10) * 1000);
    }

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the view.
     */
    private final Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_AVATAR) {
                // Counted before the url check, so the last message of a cycle with an empty url
                // still counts.
                pendingPraise++;    //记录点赞总数
                addFloatingIcon();  //发送一下图标
                String url = msg.obj == null ? "" : (String) msg.obj;
                if (TextUtils.isEmpty(url)) {
                    return true;  //为空就不发送点赞命令
                }
                // Sending first and then rescheduling keeps the loop going until
                // onDetachedFromWindow removes the queued message.
                sendPraiseCommand(url);  //环信发送 点赞 和 用户 总数
                scheduleAvatar(url);
                return true;
            }
            return false;
        }
    });

    /**
     * Each pass emits one icon and requeues num - 1, so startCountdown(3) gives three icons over
     * three loop turns; zero or a negative num gives none.
     */
    public void startCountdown(int num) {
        Message msg = Message.obtain();
        msg.what = MSG_COUNTDOWN;
        msg.obj = num;
        countdownHandler.sendMessage(msg);
    }

    private final Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                int num = (int) msg.obj;
                if (num <= 0) {
                    return true;
                }
                addFloatingIcon();
                num--;
                startCountdown(num);
                return true;
            }
            return false;
        }
    });

    /**
     * resetOnEnd false keeps the icon's drawable through the whole animation.
     */
    public void addFloatingIcon() {
        SpinnerImageView iconView = createIconView(iconResId);
        iconView.setResetOnEnd(false);
        addView(iconView);
        Animator animator = buildAnimation(iconView);
        // The listener removes the view on end or cancel, so finished views do not pile up in the
        // layout.
        animator.addListener(new RemoveViewListener(iconView));
        animator.start();
    }

    /**
     * resetOnEnd true makes the avatar switch to iconResId when its curve-phase shrink ends; it
     * also counts one praise.
     */
    public void addFloatingAvatar(String imageUrl) {
        SpinnerImageView iconView = createAvatarView(imageUrl);
        iconView.setResetOnEnd(true);
        addView(iconView);
        Animator animator = buildAnimation(iconView);
        animator.addListener(new RemoveViewListener(iconView));
        animator.start();
        pendingPraise++;
    }

    private SpinnerImageView createIconView(@DrawableRes int drawableId) {
        SpinnerImageView iconView = new SpinnerImageView(getContext());  //自定义ImageView
        iconView.setLayoutParams(iconParams);   //设置参数
        iconView.setImageResource(drawableId);  //加载drawable资源
        // A 15dp padding on each side leaves a 32dp image inside the 62dp view;
        // SpinnerImageView.onDraw also reads this padding to place its dashes.
        int padding = DensityUtil.dp2px(getContext(), 15.0f);
        iconView.setPadding(padding, padding, padding, padding);  // 空白的padding
        return iconView;
    }

    private SpinnerImageView createAvatarView(String imageUrl) {
        SpinnerImageView iconView = new SpinnerImageView(getContext());  //自定义ImageView
        iconView.setLayoutParams(iconParams);   //设置参数
        if (!TextUtils.isEmpty(imageUrl)) {
            // Glide loads the url and crops it to a circle with CircleTransformation before
            // setting it on the view.
            com.bumptech.glide.Glide.with(getContext()).load(imageUrl).apply(new RequestOptions().transform(new CircleTransformation(getContext()))).into(iconView);
        } else {
            // An empty url falls back to the default head drawable.
            iconView.setImageResource(R.mipmap.live_icon_good_head);
        }
        int padding = DensityUtil.dp2px(getContext(), 15.0f);
        iconView.setPadding(padding, padding, padding, padding);  // 空白的padding
        return iconView;
    }

    private AnimatorSet buildRiseAnimation(final SpinnerImageView iconView) {
        // The random x keeps the whole view inside the layout width, so the layout must already be
        // wider than the view; the start y leaves about a third of the view below the bottom edge,
        // e.g. height 1000 and view 186 give y 876.
        iconView.setX(RANDOM.nextInt(getWidth() - iconView.getLayoutParams().width));  //随机位置生成
        iconView.setY(getHeight() - iconView.getLayoutParams().height / 1.5f);
        final PointF startPoint = new PointF(iconView.getX(), iconView.getY());
        iconView.setTargetY((int) (getHeight() * (1 - heightFractions[RANDOM.nextInt(heightFractions.length)])));
        // x stays fixed and y moves linearly from the start to the target, so at fraction 0.5 a
        // start of 876 and a target of 700 give y 788.
        ValueAnimator riseAnimator = ValueAnimator.ofObject(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startPoint, Object endPoint) {
                return interpolatePoint(fraction, (PointF) startPoint, (PointF) endPoint);
            }

            public PointF interpolatePoint(float fraction, PointF startPoint, PointF endPoint) {
                PointF pointF = new PointF();
                pointF.x = startPoint.x;
                pointF.y = (startPoint.y - endPoint.y) * (1 - fraction) + endPoint.y;
                return pointF;
            }
        }, startPoint, new PointF(startPoint.x, iconView.getTargetY()));
        riseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                iconView.setX(p.x);
                iconView.setY(p.y);
                // Held at half size during the rise so the pop that follows starts from the same
                // scale.
                iconView.setScaleX(0.5f);
                iconView.setScaleY(0.5f);
            }
        });
        // A value under 100 makes this negative, and ValueAnimator.setDuration throws
        // IllegalArgumentException for a negative duration.
        riseAnimator.setDuration(enterDuration - 100);

        // The pop grows the view from 0.5 to 1.3 over 100 ms.
        ValueAnimator scaleAnimator = ValueAnimator.ofObject(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startFloat, Object endFloat) {
                return interpolateFloat(fraction, (Float) startFloat, (Float) endFloat);
            }

            public Float interpolateFloat(float fraction, Float startFloat, Float endFloat) {
                return (endFloat - startFloat) * fraction + startFloat;
            }
        }, 0.5f, 1.3f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentScale = (Float) animation.getAnimatedValue();
                iconView.setScaleX(currentScale);
                iconView.setScaleY(currentScale);
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dash burst begins once the pop has finished.
                iconView.startSpin();
            }
        });
        scaleAnimator.setDuration(100);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(riseAnimator, scaleAnimator);
        // Setting it on the set applies the accelerate interpolator to both the rise and the pop.
        set.setInterpolator(INTERPOLATORS[1]);
        return set;
    }

    /**
     * Curve phase: the shrink from 1.3 to scale (1000 ms) and the movement (duration ms) start
     * together, and the set ends when the longer one does.
     */
    private AnimatorSet buildCurveAnimation(final SpinnerImageView iconView) {
        ValueAnimator scaleAnimator = ValueAnimator.ofObject(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startFloat, Object endFloat) {
                return interpolateFloat(fraction, (Float) startFloat, (Float) endFloat);
            }

            public Float interpolateFloat(float fraction, Float startFloat, Float endFloat) {
                return (endFloat - startFloat) * fraction + startFloat;
            }
        }, 1.3f, scale);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentScale = (Float) animation.getAnimatedValue();
                iconView.setScaleX(currentScale);
                iconView.setScaleY(currentScale);
            }
        });
        // Only avatars get this listener; icons keep their image.
        if (iconView.isResetOnEnd()) {
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    iconView.setImageResource(iconResId);
                }
            });
        }
        scaleAnimator.setDuration(1000);

        // Both x values span the whole width; y is divided by 3 and 1.5, so the first control
        // point lies in the top third and the second in the top two thirds, which pulls the path
        // upward.
        final PointF control1 = randomPoint(3.0f);
        final PointF control2 = randomPoint(1.5f);
        ValueAnimator curveAnimator = ValueAnimator.ofObject(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startPoint, Object endPoint) {
                return interpolatePoint(fraction, (PointF) startPoint, (PointF) endPoint);
            }

            // Cubic Bézier with weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3; at t = 0.5 they are
            // 0.125, 0.375, 0.375 and 0.125.
            public PointF interpolatePoint(float fraction, PointF startPoint, PointF endPoint) {
                float remaining = 1 - fraction;
                PointF pointF = new PointF();
                pointF.x = (float) (startPoint.x * Math.pow(remaining, 3)
                        + 3 * control1.x * fraction * Math.pow(remaining, 2)
                        + 3 * control2.x * Math.pow(fraction, 2) * remaining
                        + endPoint.x * Math.pow(fraction, 3));
                pointF.y = (float) (startPoint.y * Math.pow(remaining, 3)
                        + 3 * control1.y * fraction * Math.pow(remaining, 2)
                        + 3 * control2.y * Math.pow(fraction, 2) * remaining
                        + endPoint.y * Math.pow(fraction, 3));
                return pointF;
            }
        }, new PointF(iconView.getX(), iconView.getTargetY()), new PointF(RANDOM.nextInt(getWidth()), 0));
        curveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                iconView.setX(point.x);
                iconView.setY(point.y);
                // Alpha is 1 - f², using the same eased fraction that drives the curve: 0.75 at f
                // = 0.5 and 0 at the end.
                iconView.setAlpha(1 - animation.getAnimatedFraction() * animation.getAnimatedFraction());
            }
        });
        curveAnimator.setDuration(duration);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimator, curveAnimator);
        set.setInterpolator(randomInterpolator());
        return set;
    }

    /**
     * Java evaluates arguments left to right, so buildRiseAnimation sets x and targetY before
     * buildCurveAnimation reads them at build time; swapping the calls would start the curve from
     * stale values.
     */
    private Animator buildAnimation(SpinnerImageView iconView) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(buildRiseAnimation(iconView), buildCurveAnimation(iconView));
        return set;
    }

    /**
     * The parameter hides the scale field; it divides the random y, so 3.0 keeps the point in the
     * top third of the height.
     */
    private PointF randomPoint(float scale) {
        PointF point = new PointF();
        point.x = RANDOM.nextInt(getWidth());
        point.y = RANDOM.nextInt(getHeight()) / scale;
        return point;
    }

    private Interpolator randomInterpolator() {
        return INTERPOLATORS[RANDOM.nextInt(INTERPOLATORS.length)];
    }

    public int getEnterDuration() {
        return enterDuration;
    }

    /**
     * Setters change only animations built after the call, because the builders read the fields
     * when they run.
     */
    public void setEnterDuration(int enterDuration) {
        this.enterDuration = enterDuration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isSameSize() {
        return sameSize;
    }

    public void setSameSize(boolean sameSize) {
        this.sameSize = sameSize;
    }

    /**
     * 直播使用赞
     */
    public void praiseLive(String liveId) {

        // Posts pendingPraise as agreeCount with the live id; the request is tagged with the
        // context so OkGo can cancel it by that tag.
        PostRequest postRequest = (PostRequest) OkGo.post(ApiConfig.liveAgreeUrl())
                .tag(getContext())
                .params("liveId", liveId)
                .params("agreeCount",pendingPraise);

        postRequest.execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // Unchecked cast; the body must hold a PraiseResult for the getters below to work.
                handlePraiseResponse((BaseResponse<PraiseResult>) o, call, response);
            }

            private void handlePraiseResponse(BaseResponse<PraiseResult> praiseResponse, Call call, Response response) {
                LogUtil.logInfo("普通用户直播点赞成功");

                PraiseResult praiseResult = praiseResponse.data;

                // Without a callback the totals are not stored either, so they stay at their
                // previous values.
                if (praiseCallback != null && praiseResult != null) {

                    // Integer.valueOf throws NumberFormatException if the server sends a
                    // non-numeric count.
                    int serverAudienceCount = Integer.valueOf(praiseResult.getViews());
                    int serverPraiseCount = Integer.valueOf(praiseResult.getAgree());

                    /*
                     * 当前获得的刷新数字小于现有数字不刷新；
                     */
                    if (serverAudienceCount < audienceCount
                            || serverPraiseCount < praiseCount) {
                        return;
                    }
                    // Both totals are stored only when neither went down, e.g. local 50/200
                    // against server 52/199 is rejected as a whole.
                    audienceCount = serverAudienceCount;
                    praiseCount = serverPraiseCount;

                    praiseCallback.onPraiseUpdated(praiseResult.getViews(), praiseResult.getAgree());
                }

            }

        });
        // Zeroed as soon as the request is queued, before any reply arrives, so later praises
        // start a new batch.
        pendingPraise = 0;
    }

    /**
     * 新闻直播使用赞
     */
    public void praiseNews(String newsId) {

        // Same flow as praiseLive, against the news endpoint and keyed by newsId.
        PostRequest postRequest = (PostRequest) OkGo.post(ApiConfig.managerLiveAgreeUrl())
                .tag(getContext())
                .params("newsId", newsId)
                .params("agreeCount",pendingPraise);

        postRequest.execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handlePraiseResponse((BaseResponse<PraiseResult>) o,call,response);
            }

            private void handlePraiseResponse(BaseResponse<PraiseResult> praiseResponse, Call call, Response response) {
                LogUtil.logInfo("官方直播点赞成功");

                PraiseResult praiseResult = praiseResponse.data;

                if (praiseCallback != null && praiseResult != null) {
                    int serverAudienceCount = Integer.valueOf(praiseResult.getViews());
                    int serverPraiseCount = Integer.valueOf(praiseResult.getAgree());

                    /*
                     * 当前获得的刷新数字小于现有数字不刷新；
                     */
                    if (serverAudienceCount < audienceCount
                            || serverPraiseCount < praiseCount) {
                        return;
                    }

                    audienceCount = serverAudienceCount;
                    praiseCount = serverPraiseCount;

                    praiseCallback.onPraiseUpdated(praiseResult.getViews(), praiseResult.getAgree());
                }

            }

        });
        pendingPraise = 0;
    }

    /**
     * 在环信发送点赞命令
     */
    public void sendPraiseCommand(String url) {
        if(url == null || url.isEmpty()) {
            //如果为空，不发送点赞命令
            return;
        }
        // The url string is used as the chat room id.
        String liveId = url;
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);  //获得命令消息
        cmdMsg.setChatType(EMMessage.ChatType.ChatRoom);
        // Each command carries a count of 1 for this praise plus the layout's current totals.
        cmdMsg.setAttribute("live_praise_count", 1); // action on ext
        cmdMsg.setAttribute("live_praise_total_count", praiseCount); // total praise count
        cmdMsg.setAttribute("live_person_count", audienceCount); //total person count
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("cmd_live_praise");// action on body
        cmdMsg.setTo(liveId);   //聊天室id
        cmdMsg.addBody(cmdBody);
        // Handed to the chat SDK's chat manager for sending; no status callback is attached here.
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);  //命令消息发送出去
    }

    public void setPraiseCallback(PraiseCallback callback) {
        this.praiseCallback = callback;
    }

    public interface PraiseCallback {
        void onPraiseUpdated(String personCount, String praiseCount);
    }

    /**
     * Only raises the value, so a lower or equal count is ignored.
     */
    public void setAudienceCount(int count) {
        if (count > audienceCount) {  //数字只增不减
            audienceCount = count;
        }
    }

    public void setPraiseCount(int praiseCount) {
        if (praiseCount > this.praiseCount) {
            this.praiseCount = praiseCount;
        }
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Removing queued messages stops both loops; already started animations are not touched here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delayHandler.removeMessages(MSG_AVATAR);
        countdownHandler.removeMessages(MSG_COUNTDOWN);
        pendingPraise = 0;
    }

    /**
     * Carries per-view animation state (targetY, resetOnEnd) and draws an eight-dash burst around
     * its centre while spinning.
     */
    @SuppressLint("AppCompatCustomView")
    private static class SpinnerImageView extends ImageView {


        private int targetY;
        private boolean resetOnEnd;
        private float progress;
        private boolean spinning = false;
        private int color = Color.parseColor("#F5842E");
        private int dashWidth, dashLength;
        private Paint paint;

        public SpinnerImageView(Context context) {
            super(context);
            dashWidth = DensityUtil.dp2px(context, 1.5f);
            dashLength = DensityUtil.dp2px(context, 6.0f);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }

        /**
         * The canvas is moved to the centre and one dash is drawn per 45° turn, eight in all; each
         * dash moves outward as progress rises from 0 to 1.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!spinning) return;
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            int viewHeight = (getPaddingTop() + getPaddingBottom()) / 2;
            for (int i = 0; i < 8; i++) {
                float left = -dashWidth / 2;
                float right = dashWidth / 2;
                // With a 62px view, 15px padding and 6px dashes: inner height 32, average padding
                // 15, so top = 16 + 9 * progress, moving the dash from 16–22 out to 25–31, the
                // view's edge.
                int top = (int) (height / 2 + (viewHeight - dashLength) * progress);
                int bottom = top + dashLength;
                canvas.drawRect(left, top, right, bottom, paint);
                canvas.rotate(45, 0, 0);
            }
            canvas.restore();
        }

        public void startSpin() {
            // Animates 0 to 50 over 300 ms; progress is normalised to 0–1, and the final value 50
            // turns spinning off, so the next draw clears the dashes.
            final ValueAnimator spinAnimator = ValueAnimator.ofFloat(0, 50);
            spinAnimator.setDuration(300L);
            spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    if (progress == 50) {
                        spinAnimator.cancel();
                        spinAnimator.removeAllListeners();
                        spinning = false;
                    } else {
                        spinning = true;
                        SpinnerImageView.this.progress = progress / 50;
                    }
                    invalidate();
                }
            });
            spinAnimator.start();
        }

        public int getTargetY() {
            return targetY;
        }

        public void setTargetY(int targetY) {
            this.targetY = targetY;
        }

        public boolean isResetOnEnd() {
            return resetOnEnd;
        }

        public void setResetOnEnd(boolean resetOnEnd) {
            this.resetOnEnd = resetOnEnd;
        }
    }

    /**
     * Non-static so removeView acts on the enclosing layout; end and cancel are both handled, so a
     * view leaves whichever way its animation stops.
     */
    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View view;

        RemoveViewListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            removeView(view);
        }
    }
}
