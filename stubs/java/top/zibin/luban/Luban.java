// Stand-in for Luban 1.0 (not served): scales an image down and writes it as a JPEG into the app's cache directory on a
// worker thread; the listener hears of it on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int FIRST_GEAR = 1;
    private static final int THIRD_GEAR = 3;

    private final File cacheDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public Luban launch() {
        if (listener != null) listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
        return this;
    }

    private File compress() throws IOException {
        if (file == null || !file.exists()) throw new IOException("no image file: " + file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The stub only halves the decoded size until the long side is at most 960 pixels (first
        // gear) or 1280 (any other gear), then writes JPEG at quality 80 or 60; Luban's own third
        // gear instead derives its target size from the image's dimensions and proportions.
        int maxSide = gear == FIRST_GEAR ? 960 : 1280;
        int sample = 1;
        while (longSide / sample > maxSide) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode " + file);
        if (!cacheDir.exists() && !cacheDir.mkdirs() && !cacheDir.isDirectory()) throw new IOException("cannot create " + cacheDir);
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, gear == FIRST_GEAR ? 80 : 60, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
