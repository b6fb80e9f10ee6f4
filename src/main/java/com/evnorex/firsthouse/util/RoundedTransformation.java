/*
 * A Glide bitmap transformation that redraws an image at its own size with rounded corners. The
 * corner radius is fixed in pixels when the transformation is constructed.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedTransformation extends BitmapTransformation {

    //采用默认的圆角大小4(默认4dp)
    private float radius = 0f;

    /**
     * The default corner radius is 4 dp.
     */
    public RoundedTransformation(Context context) {
        this(context, 4);
    }

    /**
     * @param context 上下文
     * @param dp:设置cornerRadius(单位是dip)
     */
    public RoundedTransformation(Context context, int dp) {
        super(context);
        // Pixels are derived from the system display metrics, not from the given context. For
        // example, 4 dp at density 3 gives 12 px.
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundedCorners(pool, toTransform);
    }

    private Bitmap roundedCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output keeps the source size. outWidth and outHeight are ignored.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //画4个圆角圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Nothing is added to the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
