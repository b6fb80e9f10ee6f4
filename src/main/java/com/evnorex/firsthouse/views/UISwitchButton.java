/*
 * A checkbox-compatible toggle drawn entirely from bitmaps: a background that swaps between on and
 * off images, and a thumb that slides across it. initAttributes fixes the size and scales the
 * bitmaps once, onMeasure reports that size whatever the measure specs, and onDraw paints the
 * current background and the thumb at thumbX. A touch either drags the thumb or, for a short still
 * tap, runs performClick. Both paths end in animateTo, which moves the thumb every 16 ms through
 * the handler until it reaches an end and then commits the state through setChecked.
 */
package com.evnorex.firsthouse.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.evnorex.firsthouse.R;

/**
 * 使用图片绘制背景和滑块的SwitchButton
 *
 * - 继承CheckBox 保证控件的对外Api一致
 */
@SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
public class UISwitchButton extends AppCompatCheckBox {

    // Message code the handler uses to run a Runnable carried in msg.obj.
    private static final int MSG_RUN = 1000;
    // Frame interval in milliseconds, also used as the time step in stepAnimation.
    public static final int FRAME_DELAY = 16;

    private Bitmap bgOnBitmap;
    private Bitmap bgOffBitmap;
    private Bitmap thumbBitmap;
    private Bitmap thumbPressedBitmap;
    // The bitmaps onDraw paints; they are swapped on press, on release and on each check change.
    private Bitmap currentBg;
    private Bitmap currentThumb;

    final private int enabledAlpha = 255;
    // Layer alpha used by onDraw: 255 when enabled, 85 when disabled.
    private int alpha = enabledAlpha;
    //背景bitmap 的绘制区域
    private RectF bounds;
    // isChecked and setChecked read and write only this field.
    private boolean checked = false;


    // 滑块动画的速度，单位 dp/秒
    final private float dpDistance = 350;
    // Thumb speed in pixels per second, derived from dpDistance.
    private float slideDistance;

    final private int defaultWidth = 90;
    final private int defaultHeight = 50;

    private float bgHeight;
    private float bgWidth;
    private float thumbWidth;
    private float thumbX;
    // The thumb travels from 0 to bgWidth minus thumbWidth; it is square, with sides equal to the
    // background height.
    private float thumbMinX;
    private float thumbMaxX;
    // Thumb rest position at ACTION_DOWN; a drag adds the finger's movement to it.
    private float downThumbX;

    private Paint paint;


    //滑动动画
    private float animX;
    private boolean animating;
    private float speed;
    private ClickRunnable clickRunnable;
    // Blocks re-entrant notification when a listener calls setChecked.
    private boolean notifying;

    private float downX, downY;
    // Tap timeout plus pressed-state duration; a release within this time and within the touch
    // slop counts as a click.
    private int tapTimeout;
    private int touchSlop;
    // Set during a drag to whether the thumb has passed the middle, and used on release.
    private boolean shouldCheck;

    private OnCheckedChangeListener checkedChangeListener;
    private OnCheckedChangeListener widgetCheckedChangeListener;

    // Runs each posted frame Runnable on the looper of the thread that built the view.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RUN:
                    if (msg.obj != null) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
            }
        }
    };

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    //  read view attribute
    private void initAttributes(Context context, AttributeSet attrs) {
        //准备画笔
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // 从XML 中读取 到的宽高值
        int width;
        int height;
        //获取背景和滑块图片用的资源
        Resources res = context.getResources();

        // Indexes 0 and 1 of the SwitchButton styleable are read as the background width and
        // height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SwitchButton);

        // 未在xml中设置时返回默认值0
        width  = typedArray.getDimensionPixelSize(0,0);
        height = typedArray.getDimensionPixelSize(1,0);
        typedArray.recycle();
        // width, height 代表的 背景的宽度和高度
        if((width>0) && (height > 0)){
            // Shrinks the longer side to force a 1.8 ratio: 200x100 becomes 180x100, and 90x100
            // becomes 90x50.
            float aspectRatio = width / (float) height;
            if (aspectRatio > 1.8f) {
                // 宽高比固定为 1.8
                width = (int) (height * 1.8f);
            } else if (aspectRatio < 1.8f) {
                height = (int) (width / 1.8f);
            }
        }else{
            // The defaults are raw pixels, not dp, and apply when either attribute is missing or
            // zero.
            width = defaultWidth;
            height = defaultHeight;
        }
        int tapTimeout = ViewConfiguration.getTapTimeout();
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        this.tapTimeout = tapTimeout + pressedStateDuration;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        bgOnBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_green);
        bgOffBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_white);

        thumbBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_btn_normal);
        thumbPressedBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_btn_pressed);
        // The bitmaps are scaled to their final size here, so onDraw draws them at fixed offsets
        // with no further scaling.
        bgOnBitmap = Bitmap.createScaledBitmap(bgOnBitmap, width, height, true);
        bgOffBitmap = Bitmap.createScaledBitmap(bgOffBitmap, width, height, true);
        thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, height, height, true);
        thumbPressedBitmap = Bitmap.createScaledBitmap(thumbPressedBitmap, height, height, true);
        currentThumb = thumbBitmap;
        // Background and thumb position follow the current checked flag.
        currentBg = checked ? bgOnBitmap : bgOffBitmap;

        bgWidth = bgOnBitmap.getWidth();
        bgHeight = bgOnBitmap.getHeight();
        thumbWidth = thumbBitmap.getWidth();
        thumbMinX = 0;
        // Example: the default 90x50 background gives a thumbMaxX of 40.
        thumbMaxX = bgWidth - thumbWidth;
        thumbX = checked ? thumbMaxX : thumbMinX;

        float fPxScale = res.getDisplayMetrics().density;

        // 把动画速度从 dp 换算为 px
        final int px = (int) (dpDistance * fPxScale+ 0.5f);
        slideDistance = px;
        //        设置 背景位图 的rect区域
        bounds = new RectF(0, 0, bgWidth, bgHeight);
    }



    /**
     * 在 bounds 区域内按当前透明度绘制背景和滑块
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //draw bg
        canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
        // Both bitmaps are drawn at y 0; the thumb's side equals the background height, so it
        // fits.
        canvas.drawBitmap(currentBg, 0, 0, paint);
        //draw thumb
        canvas.drawBitmap(currentThumb, thumbX, 0, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reports the bitmap size in pixels and ignores the parent's constraints and any padding.
        setMeasuredDimension((int) bgWidth, (int) bgHeight);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The disabled alpha is 255/3 = 85.
        alpha = enabled ? enabledAlpha : 255 / 3;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void setCheckedDelayed(final boolean checked) {
        // Commits 10 ms later, so the state change and the listeners run in a separate message
        // after the final thumb position has been set.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                UISwitchButton.this.setChecked(checked);
            }
        }, 10);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again changes nothing and notifies no listener.
        if (this.checked != checked) {
            this.checked = checked;
            thumbX = checked ? thumbMaxX : thumbMinX;
            currentBg = checked ? bgOnBitmap : bgOffBitmap;
            invalidate();
            // During notification, a nested setChecked from a listener still updates the state and
            // drawing but does not notify a second time.
            if (!notifying) {
                notifying = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, this.checked);
                }

                if (widgetCheckedChangeListener != null) {
                    widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        widgetCheckedChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Distances from the ACTION_DOWN point; they are computed for every action but used only
        // on ACTION_UP.
        float deltaX = Math.abs(x - downX);
        float deltaY = Math.abs(y - downY);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                // Keeps scrolling parents from taking over the drag.
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);

                downX = x;
                downY = y;
                // The pressed thumb is shown only when the view is enabled.
                currentThumb = isEnabled() ? thumbPressedBitmap : thumbBitmap;
                downThumbX = checked ? thumbMaxX : thumbMinX;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float eventDeltaTime = event.getEventTime() - event.getDownTime();
                // The thumb follows the finger's offset from its rest position and is clamped to
                // the track.
                thumbX = downThumbX + event.getX() - downX;
                if (thumbX >= thumbMaxX) {
                    thumbX = thumbMaxX;
                }

                if (thumbX <= thumbMinX) {
                    thumbX = thumbMinX;
                }
                // Example with the 90x50 default: the threshold is 45 - 25 = 20, so a thumb
                // released past x 20 animates to on.
                shouldCheck = thumbX > bgWidth / 2f - thumbWidth / 2f;
                break;
            }
            case MotionEvent.ACTION_UP:
                currentThumb = thumbBitmap;
                float eventDeltaTime = event.getEventTime() - event.getDownTime();
                // A release within the touch slop and the tap time is a click. It is posted, and
                // performClick is called directly if post returns false.
                if (deltaY < touchSlop && deltaX < touchSlop && eventDeltaTime < tapTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                } else {
                    // Otherwise the drag snaps to whichever side the thumb's centre has passed.
                    animateTo(shouldCheck);
                }
                break;
        }
        invalidate();
        // Returning false while disabled means the later events of the gesture are not delivered
        // here.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // Toggling goes through the animation; checked changes only when the thumb reaches an end.
        animateTo(!checked);

        return true;
    }

    private class ClickRunnable implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }

    private void animateTo(boolean checked) {
        animating = true;
        // Positive speed moves toward on, negative toward off.
        speed = checked ? slideDistance : -slideDistance;
        animX = thumbX;
        // Runs the first step at once; later steps arrive through the handler.
        new AnimationRunnable().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // Each frame moves speed*16/1000 px: at 1050 px/s that is 16.8 px, so a 120 px track takes
        // eight frames.
        animX += speed * FRAME_DELAY / 1000.0f;
        // Reaching either end stops the loop and schedules the check change; a thumb already at
        // the target end finishes on the first step.
        if (animX <= thumbMinX) {
            stopAnimation();
            animX = thumbMinX;
            setCheckedDelayed(false);
        } else if (animX >= thumbMaxX) {
            stopAnimation();
            animX = thumbMaxX;
            setCheckedDelayed(true);
        }

        thumbX = animX;
        invalidate();
    }

    //每帧推进一次滑块动画，直到动画结束
    private final class AnimationRunnable implements Runnable {
        @Override
        public void run() {
            // Once stopAnimation clears the flag, this runnable stops reposting itself.
            if (animating) {
                stepAnimation();
                postFrame(this);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public void postFrame(Runnable runnable) {
        //执行绘制
        Message msg = new Message();
        msg.what = MSG_RUN;
        msg.obj = runnable;
        handler.sendMessageDelayed(msg, UISwitchButton.FRAME_DELAY);//设置16 ms后执行 runnable中的代码
    }

}
