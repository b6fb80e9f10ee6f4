/*
 * Downloads an update apk on a worker thread and, only after a full download, stores its path and
 * version in AppSettings. A static flag lets one download run at a time, and the service stops
 * itself when the thread finishes, whether it succeeded or not.
 */
package com.evnorex.firsthouse.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.util.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version's apk ("downloadUrl") in the background and records its path and
 * version ("appVersionName") so UpdateManager can install it later.
 */
public class UpdateService extends Service {

    /**
     * Set on the main thread before the worker starts, so a second start command arriving during a
     * download is ignored; volatile makes the worker's reset visible to other threads.
     */
    private static volatile boolean downloading;

    /**
     * The context argument is not used; the answer comes from the static flag alone.
     */
    public static boolean isDownloading(Context context) {
        return downloading;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a download already running ends here; START_NOT_STICKY means the system
        // does not restart the service with a null intent after killing it.
        if (intent == null || downloading) {
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("downloadUrl");
        final String versionName = intent.getStringExtra("appVersionName");
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For version "2.1.0" the file is "update_2.1.0.apk" in the app's external files
                // directory; a missing version gives "update_null.apk".
                File apk = new File(getExternalFilesDir(null), "update_" + versionName + ".apk");
                try {
                    // A missing or malformed url throws inside the try, so it ends like any other
                    // failure.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status goes to the catch, which deletes the file instead
                            // of keeping an error page as an apk.
                            throw new IllegalStateException("HTTP " + response.code());
                        }
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(apk);
                        try {
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    // The settings are written only after the file is complete and closed, so a
                    // reader never gets a partial download.
                    AppSettings appSettings = Treasure.get(UpdateService.this, AppSettings.class);
                    appSettings.setDownloadedApkPath(apk.getAbsolutePath());
                    appSettings.setDownloadedVersionName(versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the partial file is removed and the previous settings are
                    // left as they were.
                    apk.delete();
                } finally {
                    // Runs on every path, so a failed download still clears the flag and later
                    // starts can retry.
                    downloading = false;
                    stopSelf();
                }
            }
        }).start();
        return START_NOT_STICKY;
    }
}
