package com.qualalor.haolan.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's open screens so they can all be closed at once (leaving the app, going home
 * after a payment), and one "current" screen that a page replaces when only one of it may stay
 * open.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private static final List<Activity> activities = new ArrayList<Activity>();

    private Activity activity;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static synchronized void addActivity(Activity activity) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (a.isFinishing() || (android.os.Build.VERSION.SDK_INT >= 17 && a.isDestroyed())) {
                it.remove();
            }
        }
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void add(Activity activity) {
        addActivity(activity);
    }

    /**
     * Finishes every kept screen and forgets them.
     */
    public static synchronized void finishAll() {
        for (Activity a : activities) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }

    public static void clearAll() {
        finishAll();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity current() {
        return getActivity();
    }

    public void push(Activity activity) {
        setActivity(activity);
    }
}
