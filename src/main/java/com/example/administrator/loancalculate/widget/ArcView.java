/*
 * Draws an animated ring chart inside a given RectF. Slices whose sizes in degrees come from a
 * list of CircleBean are swept in clockwise from the top, a white disc covers the middle, and two
 * labels appear side by side once the sweep completes. Each onDraw advances sweepAngle by
 * getSweep_Inc and requests another frame until the full circle is shown.
 */
package com.example.administrator.loancalculate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.util.DensityUtils;
import com.example.administrator.loancalculate.model.CircleBean;

import java.util.List;

public class ArcView extends View {

    private Paint paint = new Paint();

    private Context context;

    /**
     * 270 degrees is the top of the oval, because Canvas angles start at three o'clock and run
     * clockwise.
     */
    private float startAngle = 270;
    private float sweepAngle;
    private float sweep_inc = 0;

    private List<CircleBean> circles;
    private RectF bound;
    private float textsize;

    private String tipLeft;
    private String tipRight;


    public ArcView(Context context, List<CircleBean> circles, RectF bound) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        textsize = DensityUtils.dp2px(context, 14);
        paint.setTextSize(textsize);
        this.circles = circles;
        this.bound = bound;
        this.context = context;
    }

    public ArcView(Context context, String tip, String tipRight, List<CircleBean> circles, RectF bound) {
        this(context, circles, bound);
        this.tipLeft = tip;
        this.tipRight = tipRight;
        this.context = context;
    }

    //画所有的圆弧
    private void drawArcs(Canvas canvas) {
        for (int i = 0; i < circles.size(); i++) {
            float sliceStart = 0;

            // sliceStart is the sum of the degrees of earlier slices, which is where slice i
            // starts. For degrees 90 and 120, the second slice starts 90 past the top.
            for (int j = 0; j < i; j++) {
                sliceStart = sliceStart + circles.get(j).getDegree();
            }

            paint.setColor(context.getResources().getColor(circles.get(i).getColorRes()));
            // Slices that sweepAngle has not reached are skipped, and the slice it falls inside is
            // drawn only partly. For degrees 90 and 120 at sweepAngle 150, slice 0 shows its full
            // 90 degrees and slice 1 shows 60.
            if (sweepAngle > sliceStart) {
                if (sweepAngle <= (circles.get(i).getDegree() + sliceStart)) {
                    // 画扇形
                    canvas.drawArc(bound, sliceStart + startAngle, sweepAngle - sliceStart, true, paint);
                } else {
                    // 画扇形
                    canvas.drawArc(bound, sliceStart + startAngle, circles.get(i).getDegree(), true, paint);
                }
            }
        }
    }


    //画中间的文本
    private void drawLabels(Canvas canvas) {
        // Both texts are measured at the paint's 14dp size. The x position centres left text, a
        // 2dp gap and right text as one line; the baseline sits half the left text's height below
        // the centre.
        Rect textRectLeft = getTextRect(tipLeft);
        Rect textRectRight = getTextRect(tipRight);
        //居中
        float centerWidth = bound.centerX()
                - (textRectLeft.width() + textRectRight.width() + DensityUtils.dp2px(context, 2)) / 2;
        //以这条线为基准线对所有文字进行居中
        float centerBaseLine = bound.centerY() + textRectLeft.height() / 2;
        paint.setColor(Color.BLACK);
        canvas.drawText(tipLeft, centerWidth, centerBaseLine, paint);
        paint.setColor(context.getResources().getColor(R.color.calculate_text_red));
        canvas.drawText(tipRight, centerWidth + textRectLeft.width() + DensityUtils.dp2px(context, 2), centerBaseLine, paint);
    }

    //画中心的圆
    private void drawCenterCircle(Canvas canvas) {
        paint.setColor(Color.WHITE);
        // The radius is width / 3.5, so a 350px bound gives 100px. It is drawn after the arcs so
        // it hides their centres.
        canvas.drawCircle(bound.centerX(), bound.centerY(), bound.width() / 3.5f, paint);
    }

    /**
     * 作用描述:弧度渐变速度函数
     */
    public float getSweep_Inc() {
        //设置渐变效果
        if (sweep_inc <= 24) {//稍微加快旋转速度
            // Post-increment returns the old value, so the first 25 calls return 0 to 24 (sum
            // 300). Then the cycle 20, 20, 21, 22, 23, 24 repeats, and sweepAngle reaches 361 on
            // frame 28.
            return sweep_inc++;
        } else {
            return sweep_inc -= 5;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        sweepAngle += getSweep_Inc();
        if (sweepAngle >= 360) {
            sweepAngle = 360;
        }
        //填充背景色
        canvas.drawColor(Color.WHITE);
        //先画弧
        drawArcs(canvas);
        //然后画中心的圆
        drawCenterCircle(canvas);

        //弧画完后显示文本，否则继续重绘
        if (sweepAngle >= 360 && tipLeft != null && tipRight != null) {
            //最后画文本
            drawLabels(canvas);
        } else {
            // If either label is null, this branch runs even after the circle is full, so frames
            // keep being requested.
            invalidate();
        }
    }

    //获取文本包含的矩形
    public Rect getTextRect(String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
