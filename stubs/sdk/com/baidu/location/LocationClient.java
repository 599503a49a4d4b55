// Stand-in for the Baidu location SDK's LocationClient, a device: start() posts one fix to the main thread for each registered listener; the place comes from the system property baidu.location = "province,city,district" (e.g. 广东省,深圳市,南山区); unset means no fix (address parts null); stop() before delivery drops it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setAK(String ak) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        String[] parts = System.getProperty("baidu.location", "").split(",", -1);
        final BDLocation location = new BDLocation(part(parts, 0), part(parts, 1), part(parts, 2));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length && parts[i].trim().length() > 0 ? parts[i].trim() : null;
    }
}
