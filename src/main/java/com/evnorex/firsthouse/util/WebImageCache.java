/*
 * Keeps a disk copy of images by URL: checkImageCached looks for the file a URL maps to, and
 * downloadImage loads the image through Glide on the calling thread, bypassing Glide's own memory
 * and disk caches, and writes it into a cache folder under the external cache when storage is
 * mounted or the internal cache otherwise. Both go through getCachePath, so one URL always maps to
 * the same file.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class WebImageCache {
    private static final String LOG_TAG = "WebViewImageCacheUtil";
    private static final String CACHE_DIR_NAME = "WebViewImageCache";

    public interface CacheCheckCallback {
        void onResult(boolean isCached, String cachePath);
    }

    public interface DownloadCallback {
        void onResult(boolean success, String imagePath);
    }

    public static boolean isImageCached(Context context, String imageUrl) {
        return checkImageCached(context, imageUrl, null);
    }

    /**
     * Only tests that the file exists, not that it is complete; the callback, if given, runs
     * synchronously before the same boolean is returned, with a null path on a miss.
     */
    public static boolean checkImageCached(Context context, String imageUrl, CacheCheckCallback callback) {
        String cachePath = getCachePath(context, imageUrl);
        File cacheFile = new File(cachePath);
        boolean exists = cacheFile.exists();

        if (exists) {
            if (callback != null) {
                callback.onResult(true, cachePath);
            }
            return true;
        } else {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return false;
        }
    }

    public static String downloadImage(Context context, String imageUrl) {
        return downloadImage(context, imageUrl, null);
    }

    public static String downloadImage(Context context, String imageUrl, DownloadCallback callback) {
        String imagePath = null;
        Log.d(LOG_TAG, "start download image, url =  " + imageUrl);

        try {
            // get blocks the calling thread until Glide finishes; skipping Glide's caches makes
            // every call load from the source, leaving this class's file as the only saved copy.
            Bitmap bitmap = com.bumptech.glide.Glide.with(context).asBitmap().apply(
                            new com.bumptech.glide.request.RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    )
                    .load(imageUrl)
                    .submit()
                    .get();

            // Returns null here without calling the callback, unlike the other failure paths.
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }

            File cacheDir = new File(getCacheDirectory(context));
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            String fileName = getFileName(imageUrl);
            imagePath = getCachePath(context, imageUrl);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(imagePath));

                // The suffix comes after the last dot of the URL's final segment, e.g.
                // ".../a/b.png" gives "png" and PNG output, "b.jpg?x=1" gives "jpg?x=1", which
                // matches neither test and falls to JPEG, and no dot keeps WEBP.
                String suffix = "webp";
                if (fileName.contains(".")) {
                    suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                }

                // 根据文件后缀来选择压缩格式
                boolean compressed;
                if (suffix.equalsIgnoreCase("png")) {
                    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else if (suffix.equalsIgnoreCase("webp")) {
                    compressed = bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                } else {
                    compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                if (!compressed) {
                    throw new IOException("compress failed");
                }

                out.flush();

                if (callback != null) {
                    callback.onResult(true, imagePath);
                }
            } catch (IOException e) {
                // Removes the partly written file so checkImageCached does not later report it as
                // cached.
                new File(imagePath).delete();
                imagePath = null;
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(false, null);
                }
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    // The bitmap is recycled on every path past the null check, so only the saved
                    // file outlives this call.
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
        return imagePath;
    }

    private static String getCacheDirectory(Context context) {
        String cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir() + File.separator + CACHE_DIR_NAME;
        } else {
            cacheDir = context.getCacheDir() + File.separator + CACHE_DIR_NAME;
        }
        return cacheDir;
    }

    private static String getFileName(String url) {
        String fileName = url;
        if (fileName.contains("/")) {
            fileName = fileName.substring(url.lastIndexOf("/") + 1);
        }
        // Prefixing a name-based UUID of the whole URL keeps two URLs with the same last segment
        // apart, e.g. ".../x/a.png" and ".../y/a.png" get different prefixes, while the same URL
        // always yields the same name.
        return UUID.nameUUIDFromBytes(url.getBytes()).toString() + "_" + fileName;
    }

    public static String getCachePath(Context context, String imageUrl) {
        return getCacheDirectory(context) + File.separator + getFileName(imageUrl);
    }
}
