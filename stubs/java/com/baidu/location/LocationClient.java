// Stand-in for the Baidu Location SDK 7.x (not served; native code): no positioning here. start() reports, on the main
// thread, the location set in the system property "baidu.location" as "latitude,longitude[,city]", or null (no
// location) without a valid one.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = fromSetting(System.getProperty("baidu.location", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation fromSetting(String setting) {
        String[] parts = setting.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : null);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
