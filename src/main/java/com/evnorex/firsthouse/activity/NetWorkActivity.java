/*
 * Screen shown for a failed network connection, with a slightly translucent window and a button
 * that opens the system settings. A static field points at the live instance while it exists.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;

public class NetWorkActivity extends BaseActivity {
	
	/**
	 * Set on create and cleared on destroy only by the same instance, so it points to the newest
	 * live screen or to null.
	 */
	public static NetWorkActivity instance = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_network;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.95f;
		getWindow().setAttributes(lp);
		
		setToolbarTitle("网络连接失败");
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		
        switch (v.getId()) {
            case R.id.btn_setting:
                // 进入系统设置界面
                if(Build.VERSION.SDK_INT>10){
        			intent = (new Intent(android.provider.Settings.ACTION_SETTINGS));
        		}else{
        			intent = (new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
        		}
                break;
            default:
                break;
        }
        
        // Ids other than btn_setting leave intent null, so nothing is started.
        if(intent!=null){
			startActivity(intent);
        }
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
	
    @Override
	protected void onDestroy() {
        // A newer instance may already have replaced the static field, so an older screen being
        // destroyed must not clear it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
