/*
 * Draws a rectangular progress outline: a gray rectangle as the track and a black stroke that
 * starts at the midpoint of the top edge and runs clockwise around the view for the given
 * percentage of the perimeter. onDraw turns progress into a length, locateEdgePoint maps that
 * length to a side and a coordinate on that side, and onDraw then builds a path along the edges up
 * to that point. startAnimation feeds setProgress from a repeating animator, and stopAnimation
 * leaves the outline full. drawCanvas is set at the start of each onDraw so that drawTrack draws
 * on the same canvas.
 */
package com.evnorex.firsthouse.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evnorex.firsthouse.app.SeeHouseApplication;

public class SquareProgressView extends View {
    // 进度条颜色  用于绘制
    private Paint strokePaint;
    // 底部块颜色  用于绘制
    private Paint trackPaint;

    // 当前绘制使用的画布
    private Canvas drawCanvas;

    // 当前进度
    private float progress;

    // 描边粗细 dp
    private float strokeWidthDp = 1.5f;
    // 描边粗细 px
    private float strokeWidthPx = 0;

    // 变形动画属性
    private ValueAnimator progressAnimator;

    // 是否圆角
    private boolean rounded = false;
    // 圆角
    private float cornerRadius = 2.0f;

    public SquareProgressView(Context context) {
        super(context);
        initPaints();
    }

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SquareProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // dpToPx reads the application-wide context rather than this view's context, so that
        // static must be set before any instance is built. The px width is truncated to an int:
        // 1.5dp at density 1.5 is 2.25, which becomes 2px.
        strokeWidthPx = dpToPx(strokeWidthDp);
        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStrokeWidth(strokeWidthPx);
        strokePaint.setAntiAlias(true);              //设置抗锯齿
        strokePaint.setDither(true);                 //防抖动
        strokePaint.setStyle(Paint.Style.STROKE);   //空心
        // The progress path gets a CornerPathEffect of cornerRadius from the start, whatever the
        // rounded flag says, until setRounded replaces or clears it. The track paint has no path
        // effect and gets its corners from drawRoundRect instead.
        strokePaint.setPathEffect(new CornerPathEffect(cornerRadius));

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#cccccc"));
        trackPaint.setStrokeWidth(strokeWidthPx);
        trackPaint.setAntiAlias(true);              //设置抗锯齿
        trackPaint.setDither(true);                 //防抖动
        trackPaint.setStyle(Paint.Style.STROKE);   //空心
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // A new animator is built only when none exists or the last one is not started, so
        // repeated calls while it runs do nothing. After stopAnimation cancels it, the next call
        // builds a fresh one.
        if (progressAnimator == null || !progressAnimator.isStarted()) {
            progressAnimator = ValueAnimator.ofFloat(10.0f, 100.0f);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.setDuration(1000);
            progressAnimator.setRepeatMode(ValueAnimator.RESTART);
            // Each cycle sweeps progress linearly from 10 to 100 over one second and then restarts
            // at 10 until it is cancelled, so the sweep never shows less than a tenth of the
            // outline.
            progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame goes through setProgress, which invalidates, so onDraw runs once
                    // per animation tick.
                    setProgress((float) valueAnimator.getAnimatedValue());
                }
            });
            progressAnimator.start();
        }
    }

    /**
     * 结束动画
     */
    public void stopAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // After cancelling, progress is pinned to 100 so the view rests on the complete outline
        // rather than wherever the sweep stopped.
        setProgress(100.0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawTrack reads drawCanvas, so it must be assigned before drawTrack is called, and it
        // only refers to a live canvas during this draw pass.
        drawCanvas = canvas;
        super.onDraw(canvas);
        // 整个周长 ，部分空心减去了一个描边粗细
        float perimeter = (float) canvas.getWidth() + (float) canvas.getHeight() + (float) canvas.getHeight() + (float) canvas.getWidth() - strokeWidthPx;

        // 绘制轨道
        drawTrack();

        // At zero or negative progress only the gray track is drawn.
        if (progress <= 0.0) {
            return;
        }

        // Values above 100 are clamped by writing back to the field, so the path never runs past
        // one full lap.
        if (progress >= 100.0) {
            progress = 100.0f;
        }
        // 进度路径
        Path secondPath = new Path();
        // 边点对象
        EdgePoint edge;
        // 进度对应的路径长度
        float radius = perimeter / 100.0f * (Float.valueOf(progress));

        // 获得计算的落点对象
        edge = locateEdgePoint(radius, canvas);

        // Every branch starts the path at the top midpoint (x = width/2, y = strokeWidthPx) and
        // follows the edges clockwise to the located point. distance is an x coordinate on TOP and
        // BOTTOM and a y coordinate on RIGHT and LEFT.
        if (edge.side == Side.TOP) {
            // 落点终点在上  顶边

            if (edge.distance > canvas.getWidth() / 2) {
                // 是一段直线 可以直接画
                secondPath.moveTo(canvas.getWidth() / 2, strokeWidthPx);
                // A distance right of the midpoint means the stroke is still on the first half of
                // the top edge. For example, width 100, height 50 and stroke 2 give a perimeter of
                // 298, so progress 10 gives a length of 29.8 and the line runs from x 50 to 79.8.
                secondPath.lineTo(edge.distance, strokeWidthPx);
            } else {
                // 一个U型
                secondPath.moveTo(canvas.getWidth() / 2, strokeWidthPx);
                // Otherwise the path has already gone around the other three sides and is back on
                // the left half of the top. At progress 100 with the same sizes, a length of 298
                // leaves 48 on the top, so distance is 2 + 48 = 50 and the loop closes at the
                // midpoint.
                secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, strokeWidthPx);
                secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, (float) canvas.getHeight() - strokeWidthPx);
                secondPath.lineTo(strokeWidthPx, (float) canvas.getHeight() - strokeWidthPx);
                secondPath.lineTo(strokeWidthPx, strokeWidthPx);
                secondPath.lineTo(edge.distance, strokeWidthPx);
            }
            // 绘制该路径
            canvas.drawPath(secondPath, strokePaint);
        }
        // On the right side, the path turns down the right edge and stops at y = distance.
        if (edge.side == Side.RIGHT) {
            // 落点终点在右  右边

            // 一个L型
            secondPath.moveTo(canvas.getWidth() / 2, strokeWidthPx);
            secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, strokeWidthPx);
            secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, strokeWidthPx + edge.distance);
            // 绘制该路径
            canvas.drawPath(secondPath, strokePaint);
        }

        if (edge.side == Side.BOTTOM) {
            // 落点终点在下  底边

            // 一个J形
            secondPath.moveTo(canvas.getWidth() / 2, strokeWidthPx);
            secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, strokeWidthPx);
            secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, (float) canvas.getHeight() - strokeWidthPx);
            // On the bottom, distance is counted back from the right: the width minus the length
            // already walked along the bottom.
            secondPath.lineTo(edge.distance, (float) canvas.getHeight() - strokeWidthPx);
            // 绘制该路径
            canvas.drawPath(secondPath, strokePaint);
        }

        if (edge.side == Side.LEFT) {
            // 落点终点在左  左边

            // 一个U形

            secondPath.moveTo(canvas.getWidth() / 2, strokeWidthPx);
            secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, strokeWidthPx);
            secondPath.lineTo((float) canvas.getWidth() - strokeWidthPx, (float) canvas.getHeight() - strokeWidthPx);
            secondPath.lineTo(strokeWidthPx, (float) canvas.getHeight() - strokeWidthPx);
            // On the left side, the path climbs to y = distance, which shrinks as progress moves
            // back toward the top.
            secondPath.lineTo(strokeWidthPx, edge.distance);
            // 绘制该路径
            canvas.drawPath(secondPath, strokePaint);
        }

    }

    /**
     * 绘制轨道
     */
    private void drawTrack() {
        // The track rectangle is inset by one stroke width on every side, the same inset as the
        // progress path. Its corners use cornerRadius even when rounded is false.
        RectF rect = new RectF(strokeWidthPx, strokeWidthPx,
                drawCanvas.getWidth() - strokeWidthPx, drawCanvas.getHeight() - strokeWidthPx);
        drawCanvas.drawRoundRect(rect, cornerRadius, cornerRadius,  trackPaint);
    }

    /**
     * Widens the float progress to a double. The value may already have been clamped to 100 by a
     * draw pass.
     */
    public double getProgress() {
        return progress;
    }

    /**
     * Stores the value as given, with no range check. onDraw treats it as a percentage, clamping
     * it at 100 and drawing only the track at or below 0.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 定位进度落点
     *
     * @param radius 从顶边中点顺时针走过的长度
     * @param canvas 用当前画布来计算
     * @return 返回边点对象
     */
    public EdgePoint locateEdgePoint(float radius, Canvas canvas) {
        // 初始化边点对象
        EdgePoint edge = new EdgePoint();

        // 起点在顶边中点
        float halfWidth = canvas.getWidth() / 2;
        // Walks the length clockwise from the top midpoint, subtracting each side's full length in
        // turn: half the width, the height, the width, the height. Whatever remains falls on the
        // left half of the top. halfWidth comes from integer division, so an odd width of 101
        // gives 50.
        if (radius > halfWidth) {
            float rightLength = radius - halfWidth;
            if (rightLength > canvas.getHeight()) {
                float bottomLength = rightLength - canvas.getHeight();
                if (bottomLength > canvas.getWidth()) {
                    float leftLength = bottomLength - canvas.getWidth();
                    if (leftLength > canvas.getHeight()) {
                        // 回到顶边左半部分
                        float topLength = leftLength - canvas.getHeight();
                        // A remainder of exactly half the width lands back on the midpoint. onDraw
                        // draws that as the full loop, because the distance is not greater than
                        // width/2.
                        if (topLength == halfWidth) {
                            edge.side = Side.TOP;
                            edge.distance = halfWidth;
                        } else {
                            edge.side = Side.TOP;
                            edge.distance = strokeWidthPx + topLength;
                        }
                    } else {
                        edge.side = Side.LEFT;
                        edge.distance = canvas.getHeight() - leftLength;
                    }
                } else {
                    edge.side = Side.BOTTOM;
                    edge.distance = canvas.getWidth() - bottomLength;
                }
            } else {
                edge.side = Side.RIGHT;
                // The right-side coordinate is offset by the stroke width because the path's top
                // edge sits at y = strokeWidthPx.
                edge.distance = strokeWidthPx + rightLength;
            }
        } else {
            // 顶边右半部分
            edge.side = Side.TOP;
            edge.distance = halfWidth + radius;
        }
        return edge;
    }

    /**
     * 设置圆角
     * @param rounded 是否设置圆角
     * @param radius 圆角大小
     */
    public void setRounded(boolean rounded, float radius) {
        this.rounded = rounded;
        this.cornerRadius = radius;
        // 当需要设置圆角的时候
        if (rounded) {
            // The new radius also reaches drawTrack through cornerRadius on the next draw,
            // regardless of the rounded flag.
            strokePaint.setPathEffect(new CornerPathEffect(cornerRadius));
        } else {
            // 不圆角的时候 销毁
            strokePaint.setPathEffect(null);
        }
        invalidate();
    }

    public boolean isRounded() {
        return rounded;
    }

    public enum Side {
        TOP, RIGHT, BOTTOM, LEFT;
    }

    /**
     * 边点对象
     */
    private class EdgePoint {
        /**
         * side is the edge where the progress ends. distance is a canvas coordinate along that
         * edge: x on TOP and BOTTOM, y on RIGHT and LEFT.
         */
        private Side side;
        private float distance;

        public EdgePoint() {}
    }

    /**
     * dp转换为px
     * @param dpValue dp值
     * @return px值
     */
    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, SeeHouseApplication.appContext.getResources().getDisplayMetrics());
    }
}
