/*
 * Base activity for the calculator screens. It sends both the title-bar back button and the
 * hardware back key to exitActivity, and styles the status bar on Android 6.0 and later. It also
 * offers helpers for setting the title, showing toasts, reading string resources and starting
 * other activities.
 */
package com.example.administrator.loancalculate;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.loancalculate.util.StatusBarUtils;

public class BaseActivity extends FragmentActivity {

    /**
     *  顶部标题条返回处理
     *
     */
    public void appTitleBack(View view){
        // Goes through exitActivity, so a subclass that overrides it changes this button and the
        // back key together.
        exitActivity();
    }

    /**
     * 结束Activity的调用
     */
    public void exitActivity() {
        finish();
    }

    /**
     * 返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and never reaches the default handling, so leaving the
            // screen depends only on what exitActivity does.
            exitActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The status bar style is applied after the framework has finished its own creation step.
        applyStatusBarStyle();
    }

    public void setTitleFromRes(int titleRes) {
        try {
            // Expects the current layout to hold a title_text view. If it is absent or not a
            // TextView, the exception is only printed and the title stays unchanged.
            TextView tv = (TextView) findViewById(R.id.title_text);
            tv.setText(getStringRes(titleRes));
            // The status bar style is applied again here, so screens that set their title also get
            // the styled bar.
            applyStatusBarStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Android 6.0后 设置状态栏颜色和字体颜色
     */
    protected void applyStatusBarStyle() {
        // Below API 23 nothing changes. From API 23 on, the bar takes the calculate_white color
        // and StatusBarUtils switches it to dark text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.calculate_white));
            StatusBarUtils.setDarkStatusBarText(this);
        }
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public  String getStringRes(int strRes) {
        return getResources().getString(strRes);
    }


    /** 基础的跳转 */
    public static void launchActivity(Activity from, Intent i) {
        from.startActivity(i);
    }

    /** 基础的跳转 */
    public static void launchActivityForResult(Activity from, Intent i, int requestCode) {
        from.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
