/*
 * Draws several animated ring charts in one view, one for each map entry; the key is the slice
 * list and the value is the RectF it fills. All rings share one sweepAngle and one getSweep_Inc
 * sequence, so they fill in step. Each ring gets a white centre disc and, when its first slice has
 * a taxpayer string, that text centred in it. Unlike ArcView, onDraw requests a new frame on every
 * draw, even after the sweep reaches 360.
 */
package com.example.administrator.loancalculate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.example.administrator.loancalculate.util.StringUtils2;
import com.example.administrator.loancalculate.util.DensityUtils;
import com.example.administrator.loancalculate.model.CircleBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListArcView extends View {
    private Paint paint = new Paint();

    private Context context;

    private float startAngle = 270;
    private float sweepAngle;
    private float sweep_inc = 0;

    /**
     * Keys are slice lists. The draw loop reads key.get(0), so each list needs at least one
     * element.
     */
    private Map<List<CircleBean>, RectF> groups;

    private float textsize;

    public ListArcView(Context context, Map<List<CircleBean>, RectF> groupMap) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        textsize = DensityUtils.dp2px(context, 12);
        paint.setTextSize(textsize);
        this.groups = groupMap;
        this.context = context;
    }

    //画所有的圆弧
    private void drawArcs(Canvas canvas, List<CircleBean> circles, RectF bound) {
        for (int i = 0; i < circles.size(); i++) {
            float sliceStart = 0;

            for (int j = 0; j < i; j++) {
                sliceStart = sliceStart + circles.get(j).getDegree();
            }

            paint.setColor(context.getResources().getColor(circles.get(i).getColorRes()));
            // A slice is skipped until sweepAngle passes its start, and is clipped to sweepAngle -
            // sliceStart while the sweep is inside it.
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
    private void drawLabel(Canvas canvas, RectF bound, String taxPayer) {
        Rect textRectLeft = getTextRect(taxPayer);
        // Rect.width() is an int, so width / 2 truncates: a 25px label starts 12px left of the
        // centre.
        float centerWidth = bound.centerX() - textRectLeft.width() / 2;
        //以这条线为基准线对所有文字进行居中
        float centerBaseLine = bound.centerY() + textRectLeft.height() / 2;

        paint.setColor(Color.BLACK);
        canvas.drawText(taxPayer, centerWidth, centerBaseLine, paint);
    }

    //画中心的圆
    private void drawCenterCircle(Canvas canvas, RectF bound) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(bound.centerX(), bound.centerY(), bound.width() / 3.5f, paint);
    }

    /**
     * 作用描述:弧度渐变速度函数
     */
    public float getSweep_Inc() {
        //设置渐变效果
        if (sweep_inc <= 24) {//稍微加快旋转速度
            return sweep_inc++;
        } else {
            return sweep_inc -= 5;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        sweepAngle += getSweep_Inc();
        // The clamp makes later frames draw every slice at its full size.
        if (sweepAngle >= 360) {
            sweepAngle = 360;
        }
        //填充背景色
        canvas.drawColor(Color.WHITE);

        // Rings are drawn in the map's iteration order, which decides which ring is on top where
        // bounds overlap.
        Set<Map.Entry<List<CircleBean>, RectF>> entries = groups.entrySet();

        Iterator<Map.Entry<List<CircleBean>, RectF>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<List<CircleBean>, RectF> entry = iterator.next();
            List<CircleBean> key = entry.getKey();
            RectF rectF = entry.getValue();

            //先画弧
            drawArcs(canvas, key, rectF);
            //然后画中心的圆
            drawCenterCircle(canvas, rectF);
            // Only the first slice's taxpayer labels the ring; StringUtils2.isEmpty decides
            // whether it is drawn.
            if (!StringUtils2.isEmpty(key.get(0).getTaxpayer())) {
                //最后画文本
                drawLabel(canvas, rectF, key.get(0).getTaxpayer());
            }
        }

        invalidate();
    }

    //获取文本包含的矩形
    public Rect getTextRect(String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
