package com.evnorex.firsthouse.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录与分享的回调
 */
public class WXEntryActivity extends WXCallbackActivity {

}
