/*
 * Base activity for the chat screens: after the parent setup, it paints the status bar white and
 * switches its text and icons to dark.
 */
package com.evnorex.firsthouse.im.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evnorex.firsthouse.R;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.hyphenate.easeui.ui.EaseBaseActivity;

@SuppressLint("Registered")
public class IMBaseActivity extends EaseBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
    }

    protected void setStatusBarColor() {
        // Applied only on API 23 and above, where dark status-bar icons exist; on older versions
        // the system bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBarColor(IMBaseActivity.this, ContextCompat.getColor(this, R.color.white));
            StatusBarUtils.setDarkStatusBarText(IMBaseActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
