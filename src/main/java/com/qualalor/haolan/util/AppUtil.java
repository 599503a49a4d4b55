package com.qualalor.haolan.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import model.CountdownTime;

public class AppUtil {

    /**
     * The installed version name, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * URL-encodes user text (UTF-8) before it is sent, so Chinese text and symbols survive the
     * request unchanged.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Splits whole seconds into two-digit minutes and seconds, e.g. 125 gives "02" and "05".
     */
    public static CountdownTime toTime(long seconds) {
        CountdownTime time = new CountdownTime();
        time.setMin(String.format(Locale.US, "%02d", seconds / 60));
        time.setSecond(String.format(Locale.US, "%02d", seconds % 60));
        return time;
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
