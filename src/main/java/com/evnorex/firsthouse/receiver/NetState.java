package com.evnorex.firsthouse.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnorex.firsthouse.activity.NetWorkActivity;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.util.NetworkUtil;

/**
 * Keeps AppConfig's network flags up to date on connectivity changes; MainActivity also calls it
 * once with a null intent for the current state. Losing the network opens NetWorkActivity, which
 * closes again when the network is back.
 */
public class NetState extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtil.isNetworkConnected(context);
        AppConfig.networkConnected = connected;
        if (!connected) {
            context.startActivity(new Intent(context, NetWorkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (NetWorkActivity.instance != null) {
            NetWorkActivity.instance.finish();
            NetWorkActivity.instance = null;
        }
    }
}
