/*
 * Checks the server for a newer app version and then downloads or installs it. checkUpdate first
 * requires storage write permission, then posts the version code, version name and channel. On
 * success it opens the update dialog and reports onResult(false); on error it reports true.
 * showUpdateDialog asks findCachedApk, which reads persisted settings, whether an APK for the
 * offered version is already saved. Its default listener then starts UpdateService or launches the
 * package installer, but only while the system download provider is enabled. The dialog field is
 * shared by showUpdateDialog and that listener, which dismisses it.
 */
package com.evnorex.firsthouse.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.UpdateInfo;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.dialog.UpdateDialog;
import com.lzy.okgo.OkGo;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateManager {
    private Context context;
    private UpdateCallback listener;
    private UpdateDialog dialog;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public UpdateManager(Context context, UpdateCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public UpdateCallback getListener() {
        return listener;
    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Without the permission only a request is made and no network call follows, so
        // checkUpdate must be called again once it is granted; the cast requires context to be an
        // Activity.
        int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            AppNavigationUtils.requestStoragePermission((Activity) context);
        } else {
            int versionCode = AppNavigationUtils.getVersionCode(context);
            String versionName = AppNavigationUtils.getVersionName(context);
            String umengChannel = AppNavigationUtils.getUmengChannel(context);

            // Tagging with the context lets requests made under that tag be cancelled together.
            OkGo.<BaseResponse<UpdateInfo>>post(ApiConfig.androidVersionUrl())
                    .tag(context)
                    .params("versionCode", String.valueOf(versionCode))
                    .params("version", versionName)
                    .params("plat", umengChannel)
                    .execute(new ApiCallback<BaseResponse<UpdateInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<UpdateInfo> result, Call call, Response response) {
                            // Passing null selects the default download/install listener; the
                            // dialog opens for every successful response, as no version comparison
                            // happens here.
                            showUpdateDialog(result.data, null);
                            if (listener != null) {
                                listener.onResult(false);
                            }
                            // Each outcome stores its own value: 2 here, 1 on error, 3 when a
                            // download starts.
                            AppConfig.setCityId(2);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (listener != null) {
                                listener.onResult(true);
                            }
                            AppConfig.setCityId(1);
                        }
                    });
        }
    }

    /**
     * 显示是否需要升级对话框
     *
     * @param updateInfo     升级信息
     * @param updateListener 升级事件监听
     */
    public void showUpdateDialog(final UpdateInfo updateInfo, UpdateDialog.UpdateListener updateListener) {
        // Declared final so the anonymous listener below can capture it.
        final boolean alreadyDownloaded;
        final File apkFile = findCachedApk(updateInfo);
        if (apkFile == null || !apkFile.exists()) {
            alreadyDownloaded = false;
        } else {
            alreadyDownloaded = true;
        }
        // A caller-supplied listener replaces the default behaviour completely, including the
        // download-provider check and the install step.
        if (updateListener != null) {
            dialog = new UpdateDialog(context, updateInfo.getCurrentVersion(),
                    alreadyDownloaded, updateInfo.getVersionDescription(),
                    updateListener);
        } else {
            dialog = new UpdateDialog(context, updateInfo.getCurrentVersion(),
                    alreadyDownloaded, updateInfo.getVersionDescription(), new UpdateDialog.UpdateListener() {
                @Override
                public void onActionNow() {
                    // While the provider is disabled, its settings page opens and the dialog stays
                    // visible, so the user can tap again after enabling it.
                    if (!isDownloadManagerEnabled())
                        return;
                    // The dialog field is already assigned by the time the user can tap.
                    dialog.dismiss();
                    if (!alreadyDownloaded) {
                        startDownload(updateInfo);
                    } else {
                        // 安装应用
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Needed because context may not be an Activity, and starting an activity
                        // from a non-Activity context requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // 7.0以上需要通过FileProvider进行一次转换
                            Uri apkUri = FileProvider.getUriForFile(context, "com.evnorex.firsthouse.fileprovider", apkFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri,
                                    "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(apkFile),
                                    "application/vnd.android.package-archive");
                        }
                        context.startActivity(intent);
                    }
                }
            });
        }

        // Taps outside do not close the dialog; only its own actions can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void startDownload(UpdateInfo info) {
        // With an empty address no service starts and only a toast is shown.
        if (!TextUtils.isEmpty(info.getDownloadAddress())) {

            // These extra keys must match the ones UpdateService reads.
            Intent updateIntent = new Intent(context, UpdateService.class);
            updateIntent.putExtra("downloadUrl", info.getDownloadAddress());
            updateIntent.putExtra("appVersionName", info.getCurrentVersion());
            context.startService(updateIntent);
            AppConfig.setCityId(3);
        } else {
            SnackbarUtils.showToast("更新下载链接不存在！");
        }
    }

    private boolean isDownloadManagerEnabled() {
        int state = context.getPackageManager()
                .getApplicationEnabledSetting("com.android.providers.downloads");

        // Default and enabled states both count as enabled; any of the three disabled states
        // returns false.
        final boolean enabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;

        if (!enabled) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));

                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // Falls back to the general app list when the details page cannot be opened.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                context.startActivity(intent);
            }
        }

        return enabled;
    }

    /**
     * Returns a file only when the saved version name equals the offered one and the saved path
     * exists; for example, saved 2.1.0 against offered 2.2.0 returns null.
     */
    private File findCachedApk(UpdateInfo info) {
        AppSettings appSettings = Treasure.get(context, AppSettings.class);
        if (appSettings == null) {
            return null;
        }
        String downloadedVersion = appSettings.getDownloadedVersionName();
        if (TextUtils.isEmpty(downloadedVersion) || !downloadedVersion.equals(info.getCurrentVersion())) {
            return null;
        }
        String path = appSettings.getDownloadedApkPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file;
            }
        }

        return null;
    }


    /**
     * isFail is true only when the version request failed.
     */
    public interface UpdateCallback {
        void onResult(boolean isFail);
    }
}
