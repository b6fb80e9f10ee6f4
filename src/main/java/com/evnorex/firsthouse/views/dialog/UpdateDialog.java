/*
 * Shows an app-update prompt with a version title, a downloaded marker, release notes and an
 * action button. Values come from the constructor or from setUpdateData. onCreate binds the views
 * and then replays the stored values; later calls to setUpdateData both store and display new
 * values. The action button only notifies the listener and leaves the dialog open, while the
 * cancel icon closes it.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.util.DensityUtil;

public class UpdateDialog extends Dialog {
    @BindView(R.id.tv_versionName) TextView tvVersionName;
    @BindView(R.id.tv_downloaded) TextView tvDownloaded;
    @BindView(R.id.tv_updateInfo) TextView tvUpdateInfo;
    @BindView(R.id.btn_actionNow) TextView btnActionNow;
    private UpdateListener listener;
    private String versionName;
    /**
     * Defaults to false, so with the shorter constructors the downloaded label starts hidden and
     * the button reads "立即更新".
     */
    private boolean downloaded = false;
    private String updateInfo;

    /**
     * Leaves the version and the notes null, so onCreate keeps the layout's own text for them.
     */
    public UpdateDialog(Context context) {
        super(context, R.style.dialogFullScreen);
    }

    public UpdateDialog(Context context, UpdateListener listener) {
        super(context, R.style.dialogFullScreen);
        this.listener = listener;
    }

    public UpdateDialog(Context context,
                        String versionName, boolean downloaded, String updateInfo, UpdateListener listener) {
        super(context, R.style.dialogFullScreen);
        this.versionName = versionName;
        this.downloaded = downloaded;
        this.updateInfo = updateInfo;
        this.listener = listener;
    }

    public UpdateListener getListener() {
        return listener;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_dialog);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a stored screen width of 1080 with DensityUtil returning 180 for 60 gives a
        // dialog 900 pixels wide.
        attributes.width = SeeHouseApplication.screenWidth - DensityUtil.dp2px(SeeHouseApplication.appContext, 60.0F);
        window.setAttributes(attributes);
        ButterKnife.bind(this);
        // Pushes the constructor values into the views now that they exist.
        setUpdateData(versionName, downloaded, updateInfo);
    }

    /**
     * 设置要显示的版本信息
     */
    public void setUpdateData(String versionName, boolean downloaded, String updateInfo) {
        // Requires the views bound in onCreate. The values are also stored so that a later
        // onCreate shows them.
        this.versionName = versionName;
        this.downloaded = downloaded;
        this.updateInfo = updateInfo;

        // A null or empty version leaves the previous title unchanged. A version of "2.1" becomes
        // "[V2.1]新版本特性".
        if(!TextUtils.isEmpty(versionName)) tvVersionName.setText("[V" + versionName + "]新版本特性");
        tvDownloaded.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(updateInfo)) tvUpdateInfo.setText(updateInfo);
        // The same flag drives the label's visibility and the button text, so the two always
        // agree.
        btnActionNow.setText(downloaded ? "立即安装" : "立即更新");
    }

    @OnClick({R.id.iv_cancel, R.id.btn_actionNow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_actionNow:
                // The dialog stays open after this call. Closing it is left to the listener or to
                // the cancel icon.
                if(listener != null) {
                    listener.onActionNow();
                }
                break;
            case R.id.iv_cancel:
                UpdateDialog.this.dismiss();
                break;
        }
    }

    public interface UpdateListener {
        public void onActionNow();
    }
}
