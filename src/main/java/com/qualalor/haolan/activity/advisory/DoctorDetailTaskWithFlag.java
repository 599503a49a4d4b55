package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base setSubUrlB with two strings and a flag.
 */
class DoctorDetailTaskWithFlag extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    final String primaryValue;

    final String secondaryValue;

    final boolean flag;

    DoctorDetailTaskWithFlag(DoctorDetailActivity_ activity1, String s, int i, String s1, String s2, String s3, boolean flag1) {
        super(s, i, s1);
        activity = activity1;
        primaryValue = s2;
        secondaryValue = s3;
        flag = flag1;
    }

    @Override
    public void execute() {
        try {
            DoctorDetailActivity_.callSuperSetSubUrlB(activity, primaryValue, secondaryValue, flag);
            return;
        }
        catch (Throwable throwable) {
            // A throwable goes to the default uncaught handler, so it surfaces like any uncaught
            // failure.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
