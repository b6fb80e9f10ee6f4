// Stand-in for ENViews' ENPlayView 1.0 (not served): a round button drawing a play triangle, or pause bars while playing.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    private static final int STATE_PLAY = 0;
    private static final int STATE_PAUSE = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int currentState = STATE_PAUSE;
    /**
     * Stored by setDuration but never read: this stub swaps the icons at once on play() and
     * pause(), where ENViews animates the change over this many milliseconds.
     */
    private int duration = 1200;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void play() {
        if (currentState == STATE_PLAY) return;
        currentState = STATE_PLAY;
        invalidate();
    }

    public void pause() {
        if (currentState == STATE_PAUSE) return;
        currentState = STATE_PAUSE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), size = Math.min(w, h) / 2;
        float cx = w / 2, cy = h / 2;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, size - paint.getStrokeWidth(), paint);
        paint.setStyle(Paint.Style.FILL);
        if (currentState == STATE_PLAY) {
            float bar = size / 5;
            canvas.drawRect(cx - 2 * bar, cy - size / 2, cx - bar, cy + size / 2, paint);
            canvas.drawRect(cx + bar, cy - size / 2, cx + 2 * bar, cy + size / 2, paint);
        } else {
            path.reset();
            path.moveTo(cx - size / 3, cy - size / 2);
            path.lineTo(cx + size / 2, cy);
            path.lineTo(cx - size / 3, cy + size / 2);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
