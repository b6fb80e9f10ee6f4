/*
 * A hidden settings screen that switches the app's API and web base URLs between two environments
 * at runtime, or opens the system app-details page. Each environment button overwrites the static
 * AppConfig URLs and then compares them with the URL saved in AppSettings. On a change, the user
 * is logged out, the new URL is saved, every activity is finished, and MainActivity is reopened so
 * the app reloads against the new server.
 */
package com.evnorex.firsthouse.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.SnackbarUtils;

public class ServiceAddressActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Persisted settings loaded through Treasure; holds the base URL the app last switched to.
     */
    AppSettings urlConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("隐藏设置");
        urlConfig = Treasure.get(this, AppSettings.class);
        // Shows the URL currently held in memory, which can differ from the saved one.
        tvAddress.setText("当前访问地址为："+ AppConfig.apiBaseUrl);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_test:
                AppConfig.apiBaseUrl = "http://api.staging.example/";
                AppConfig.webBaseUrl = "http://m.staging.example/";
                SnackbarUtils.showToast("已更改为测试环境："+AppConfig.apiBaseUrl);
                break;
            case R.id.btn_official:
                AppConfig.apiBaseUrl = "http://api.production.example/";
                AppConfig.webBaseUrl = "http://m.production.example/";
                SnackbarUtils.showToast("已更改为正式环境："+AppConfig.apiBaseUrl);
                break;
            // Tries the settings app's details screen by explicit component first. If that
            // component is missing or blocked, it retries with the same action and package URI but
            // no component.
            case R.id.btn_app_info:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    intent.setComponent(null);
                    startActivity(intent);
                }
                // Returns early so the app-info button skips the environment comparison below. Any
                // other click id falls through to it.
                return;
        }
        // For example, if the saved URL already equals the chosen one, only a toast is shown;
        // otherwise the session is reset and the app restarts from MainActivity.
        if (TextUtils.equals(urlConfig.getBaseUrl(), AppConfig.apiBaseUrl)) {
            showToast("当前环境为" + AppConfig.apiBaseUrl + "不需要切换");
        } else {
            AppNavigationUtils.logout();
            urlConfig.setBaseUrl(AppConfig.apiBaseUrl);
            ActivityStack.getInstance().finishAllActivities();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSecondLoad", true);
            openActivity(MainActivity.class, bundle);
        }
    }

}
