/*
 * Shows the app's about screen: its version, a badge when an update may be available, and links to
 * the about page, the feedback form, the market listing and an update check. Taps on
 * iv_server_address are counted if each comes within 500 ms of the one before. Every tap restarts
 * a one-shot Timer, so the Timer fires 500 ms after the last tap of a burst. It then posts to a
 * main-thread Handler, which checks the count and resets it. The Handler must exist before any
 * tap, and onDestroy cancels the Timer and drops pending messages.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.UpdateManager;
import com.evnorex.firsthouse.app.UpdateService;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.util.AppNavigationUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AboutWeAllActivity extends BaseActivity{

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.view_title_line)
	View viewTitleLine;
	@BindView(R.id.app_bar)
	AppBarLayout appBar;
	
	@BindView(R.id.iv_new_update)
	ImageView ivNewUpdate;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.ly_check_update)
	LinearLayout lyCheckUpdate;
	@BindView(R.id.tv_about_we)
	TextView tvAboutWe;
	@BindView(R.id.tv_opinion)
	TextView tvOpinion;
	@BindView(R.id.tv_recommend)
	TextView tvRecommend;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_we_all;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView() {
		setToolbarTitle("关于我们");
		// The Handler is built on the main thread, so this callback runs there even though the
		// Timer thread sends the message. The burst is only judged once it ends, and it must be
		// exactly 6 taps: a burst of 5 or 7 opens nothing. The count is reset in every case.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// six quick taps open the server address screen
				if (clickCount == 6) {
					openActivity(ServiceAddressActivity.class);
				}
				timer.cancel();
				clickCount = 0;
				return false;
			}
		});
		tvVersion.setText("V" + AppNavigationUtils.getVersionName(this));
		// A flag of exactly 1 hides the badge; any other value shows it.
		if(AppConfig.getUpdateFlag() == 1){
			ivNewUpdate.setVisibility(View.GONE);
		}else{
			ivNewUpdate.setVisibility(View.VISIBLE);
		}
	}
	
	private void checkUpdate(){
		// While a download is running, no new check starts and the badge stays visible.
		if (UpdateService.isDownloading(AboutWeAllActivity.this)) {
			ivNewUpdate.setVisibility(View.VISIBLE);
			showToast("正在下载中");
			return;
		}
		UpdateManager updateManager = new UpdateManager(this, 
				new UpdateManager.UpdateCallback() {  
					@Override  
					public void onResult(boolean isLatest) {  
						if (isLatest) {
							ivNewUpdate.setVisibility(View.GONE);
							showToast("当前版本已经是最新版！");
						} else {
							ivNewUpdate.setVisibility(View.VISIBLE);
						}
					}  
				});  
		updateManager.checkUpdate();     
	}
	
	private int clickCount = 0;
	private long lastClickTime = 0;
	/**
	 * This serves both as the largest gap between taps that still counts and as the Timer delay
	 * after the last tap.
	 */
	private long clickInterval = 500;
	private Timer timer;
	private TimerTask timerTask;
	private Handler handler;
	/**
	 * Cancelling the previous task and timer first leaves only the newest tap's timer pending.
	 * Each call creates a new Timer thread. The task only posts a message, because UI work must
	 * run on the main thread.
	 */
	private void startTimer() {
		if(timerTask != null) {
			timerTask.cancel();
		}
		if(timer != null) {
			timer.cancel();
		}

		timerTask = new TimerTask() 
		{
			public void run() 
			{
				Message message = new Message();
				handler.sendMessage(message);
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, clickInterval);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_server_address:
				long currentTime = System.currentTimeMillis();
				// Example: taps at 0, 300 and 700 ms give counts 1, 2 and 3. A tap after a gap
				// longer than 500 ms starts over at 1, since the earlier timer has already fired
				// and reset the count.
				if (currentTime - lastClickTime <= clickInterval) {
					clickCount ++;
				} else {
					clickCount = 1;
				}
				startTimer();
				lastClickTime = currentTime;
				break;
			case R.id.tv_about_we:
				Bundle bundle = new Bundle();
				bundle.putString(ParamKeys.webUrl, ApiConfig.aboutUrl());
				bundle.putBoolean("isNeedClose", false);
				openActivity(WebViewActivity.class, bundle);
				break;
			case R.id.tv_opinion:
				openActivity(AdviceFeedBackActivity.class);
				break;
			case R.id.tv_recommend:
				try {   
		            Uri uri = Uri.parse("market://details?id=" + getPackageName()); // 根据包名跳转
		            Intent intent = new Intent(Intent.ACTION_VIEW, uri);   
		            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		            startActivity(intent); 
		        } catch (Exception e) { 
		        	showToast("您的手机没有安装Android应用市场");
		            e.printStackTrace();   
		    	}
				break;
			case R.id.ly_check_update:
				showToast("开始检查更新，请稍等");
				checkUpdate();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// Passing null removes every pending message, so a late timer message cannot open an
		// activity after destruction.
		handler.removeCallbacksAndMessages(null);
	}
}
