/*
 * Draws a horizontal row of stages: a circle for each stage on a thin track, with that stage's
 * label under its circle. Stages up to currentStageIndex, and the track leading to the next one,
 * use firstColor; the rest use secondaryColor. Labels are the toString of the objects passed to
 * setStages or addStage. onMeasure sizes the view from the labels and STAGE_SPACING when a
 * dimension is not fixed. onDraw spreads the circles evenly from the centre of the first label to
 * the centre of the last. A single stage draws one circle over its label, and no stages draw
 * nothing.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StageView extends View {

    public StageView(Context context) {
        super(context);
        // Field initializers such as the stages list run before this body, so initDefaults can add
        // to the list.
        initDefaults();
    }

    public StageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public StageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * 恒定阶段间距
     */
    private static final int STAGE_SPACING = 80;
    /**
     * 已经经过的阶段颜色
     */
    private int firstColor;
    /**
     * 未经过的阶段颜色
     */
    private int secondaryColor;
    /**
     * 文本大小
     */
    private int textSize;
    /**
     * 滑块宽度
     */
    private int thumbWidth;
    /**
     * 底部轨道高度
     */
    private int trackHeight;
    /**
     * 文字距底部轨道底部的距离
     */
    private int textPadding;
    /**
     * Shared by the track, the circles and the text. onDraw sets its colour before each shape, so
     * the colour left from an earlier draw carries no meaning.
     */
    private Paint paint;
    /**
     * Index of the last passed stage. onDraw lowers it to the last valid index when it is larger.
     */
    private int currentStageIndex;
    /**
     * Reused by onMeasure to hold the first label's text bounds.
     */
    private final Rect textBounds = new Rect();
    private List<String> stages = new ArrayList<>();

    /**
     * These style setters only store the value and neither invalidate nor request layout. The
     * change appears the next time the view is measured or drawn.
     */
    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    /**
     * Text size also goes straight into the paint, because measuring and drawing read the size
     * from the paint rather than from the field.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setTrackHeight(int trackHeight) {
        this.trackHeight = trackHeight;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setCurrentStageIndex(int currentStageIndex) {
        this.currentStageIndex = currentStageIndex;
        invalidate();
    }

    /**
     * The varargs form wraps the array with Arrays.asList and delegates. Every element must be
     * non-null, because its toString is taken.
     */
    public <T> void setStages(T... stages) {
        setStages(Arrays.asList(stages));
    }

    public <T> void setStages(List<T> stages) {
        // The old labels are cleared before the new ones are built. A null element therefore
        // throws a NullPointerException after the clear and leaves the view with no stages.
        this.stages.clear();
        List<String> labels = new ArrayList<>();
        for (T stage : stages) {
            labels.add(stage.toString());
        }
        this.stages.addAll(labels);
        invalidate();
    }

    /**
     * Appends stage.toString() as the next label, so stage must be non-null.
     */
    public void addStage(Object stage) {
        stages.add(stage.toString());
        invalidate();
    }

    private void initDefaults() {
        // The view starts with three default labels. setStages clears them, and addStage appends
        // after them.
        stages.addAll(Arrays.asList("阶段一", "阶段二", "阶段三"));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        firstColor = Color.parseColor("#73C850");
        secondaryColor = Color.parseColor("#DDDDDD");
        textSize = spToPx(14);
        thumbWidth = dpToPx(12);
        trackHeight = dpToPx(4);
        // textPadding is the gap from the track to the text baseline, since onDraw adds it below
        // the thumb band to get the baseline y.
        textPadding = dpToPx(30);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width is computed from content only when it is not EXACTLY. AT_MOST caps it at the
        // offered size, and UNSPECIFIED takes it as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            int width;
            if (stages.size() == 0) {
                width = 0;
            } else if (stages.size() == 1) {
                // 如果只有一个文本，则宽度为滑块宽度和文字宽度中较大的一个
                width = Math.max(thumbWidth,
                                 (int) paint.measureText(stages.get(0)));
            } else {
                // With two or more stages, the width is the gaps plus the inner circles plus half
                // of each end label, because the end circles sit on the centres of the end labels.
                // For 3 stages, a 24px thumb and 84px end labels: 2*80 + 1*24 + 42 + 42 = 268
                // before padding. STAGE_SPACING is raw pixels, not dp.
                String firstStage = stages.get(0);
                String lastStage = stages.get(stages.size() - 1);
                float firstStageWidth = paint.measureText(firstStage);
                float lastStageWidth = paint.measureText(lastStage);
                // 宽度为阶段间距加上中间滑块宽度
                width = (stages.size() - 1) * STAGE_SPACING + (stages.size() - 2) * thumbWidth
                        // 加上两个阶段文字宽度的一半
                        + (int) firstStageWidth / 2 + (int) lastStageWidth / 2;
            }
            width += getPaddingLeft() + getPaddingRight();
            widthSize = widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            int height = 0;
            if (stages.size() != 0) {
                // Height uses only the first label's bounds, plus the taller of track and thumb,
                // plus textPadding.
                paint.getTextBounds(stages.get(0), 0, stages.get(0).length(), textBounds);
                height = Math.max(trackHeight, thumbWidth) + textBounds.height() + textPadding;
            }
            height += getPaddingTop() + getPaddingBottom();
            heightSize = heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stages.size() == 0) {
            return;
        }
        if (stages.size() == 1) {
            String stageZero = this.stages.get(0);
            float width = paint.measureText(stageZero);
            paint.setColor(firstColor);
            canvas.drawCircle(width / 2 + getPaddingLeft(),
                              getPaddingTop() + Math.max(thumbWidth, trackHeight) / 2,
                              thumbWidth / 2,
                              paint);
            canvas.drawText(stageZero,
                            getPaddingLeft(),
                            getPaddingTop() + Math.max(trackHeight, thumbWidth) + textPadding, paint);
            return;
        }
        int stageCount = stages.size();
        String firstStage = this.stages.get(0);
        String lastItem = this.stages.get(stageCount - 1);
        float firstStageWidth = paint.measureText(firstStage);
        float lastStageWidth = paint.measureText(lastItem);
        float trackWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                - firstStageWidth / 2 - lastStageWidth / 2;
        // Stages are spaced evenly across the measured track, so the drawn spacing follows the
        // actual width rather than STAGE_SPACING.
        float itemSpacing = trackWidth / (stageCount - 1);
        // This writes back to the field, so an index past the end stays at the last stage from
        // then on.
        currentStageIndex = Math.min(currentStageIndex, stageCount - 1);
        float x = firstStageWidth / 2 + getPaddingLeft();
        // Centres the track inside the thumb band using integer halves. With thumb 24 and track 8,
        // baseY = top + 12 - 4 = top + 8, so the track spans 8 to 16 and is centred on the circles
        // at 12.
        float baseY = getPaddingTop() + Math.max(thumbWidth, trackHeight) / 2
                - Math.min(thumbWidth, trackHeight) / 2;
        // The filled part reaches one stage past the current one, so the segment leading to the
        // next stage is already coloured; at the last stage it stops there. With 3 stages and
        // current 0, it ends at x + itemSpacing.
        float rightMarginX = x + (currentStageIndex < stageCount - 1
                ? currentStageIndex + 1 : currentStageIndex) * itemSpacing;
        float trackEndX = x + trackWidth;
        float baseBottom =  baseY + trackHeight;
        paint.setColor(firstColor);
        canvas.drawRect(x, baseY, rightMarginX, baseBottom, paint);
        paint.setColor(secondaryColor);
        canvas.drawRect(rightMarginX, baseY, trackEndX, baseBottom, paint);
        for (int i = 0; i < stageCount; i++) {
            // Circles up to and including the current stage get firstColor.
            paint.setColor(i <= currentStageIndex ? firstColor : secondaryColor);
            float cx = getPaddingLeft() + (i * itemSpacing + firstStageWidth / 2);
            float cy = Math.max(thumbWidth, trackHeight) / 2 + getPaddingTop();
            canvas.drawCircle(cx, cy, thumbWidth / 2, paint);
            String stage = this.stages.get(i);
            // x is reused as the label's left edge, which centres each label under its circle. The
            // track no longer needs x at this point.
            x = cx - paint.measureText(stage) / 2;
            float y = cy + Math.max(trackHeight, thumbWidth) / 2 + textPadding;
            canvas.drawText(stage, x, y, paint);
        }
    }

    /**
     * Both converters use this view's own context and truncate toward zero to whole pixels.
     */
    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                               dpValue,
                                               getContext().getResources().getDisplayMetrics());
    }

    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                               spValue,
                                               getContext().getResources().getDisplayMetrics());
    }
}
