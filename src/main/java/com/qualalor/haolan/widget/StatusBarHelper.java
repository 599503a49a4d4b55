package com.qualalor.haolan.widget;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Tints the status bar of a screen whose status bar is translucent (Android 4.4 and later): a view
 * of the status bar's height is laid over the top of the window and coloured. On older systems, or
 * when the status bar is not translucent, nothing is drawn.
 */
public class StatusBarHelper {

    private static final int FLAG_TRANSLUCENT_STATUS = 0x04000000;

    private final boolean translucent;
    private View tintView;

    public StatusBarHelper(Activity activity) {
        Window window = activity.getWindow();
        translucent = Build.VERSION.SDK_INT >= 19
                && (window.getAttributes().flags & FLAG_TRANSLUCENT_STATUS) != 0;
        if (translucent) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            tintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight(activity));
            params.gravity = Gravity.TOP;
            tintView.setLayoutParams(params);
            tintView.setVisibility(View.GONE);
            decorView.addView(tintView);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int resId) {
        if (tintView != null) {
            tintView.setBackgroundResource(resId);
        }
    }
}
