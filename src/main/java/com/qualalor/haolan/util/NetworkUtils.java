/*
 * Reports connectivity from the active network that ConnectivityManager gives through AppUtils'
 * application context. Each check goes through activeNetwork, which yields null when there is no
 * context or no service, and a null then reads as not connected.
 */
package com.qualalor.haolan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read through the application context.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork() {
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        // A connected mobile network gives false; only a connected active network of the Wi-Fi
        // type gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
