/*
 * Runs the activity's base toggleCollection off the main thread as a BackgroundExecutor task,
 * carrying the user id, doctor id and current collected flag.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base toggleCollection with two strings and a flag.
 */
class ToggleCollectionTask extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    final String appUserId;

    final String doctorId;

    final boolean isCollected;

    /**
     * s2 becomes appUserId and s3 doctorId, and they are passed to toggleCollection in that order,
     * so swapping them at the call site sends the ids reversed.
     */
    ToggleCollectionTask(DoctorDetailActivity_ activity1, String s, int i, String s1, String s2, String s3, boolean flag1) {
        super(s, i, s1);
        activity = activity1;
        appUserId = s2;
        doctorId = s3;
        isCollected = flag1;
    }

    @Override
    public void execute() {
        try {
            DoctorDetailActivity_.callSuperToggleCollection(activity, appUserId, doctorId, isCollected);
            return;
        }
        catch (Throwable throwable) {
            // The throwable goes to the process-wide default handler, so a failed toggle is
            // reported rather than lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
