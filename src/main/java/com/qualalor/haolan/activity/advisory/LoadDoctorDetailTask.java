/*
 * Runs the activity's base loadDoctorDetail off the main thread as a BackgroundExecutor task,
 * carrying the one string argument it needs.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base loadDoctorDetail with one string.
 */
class LoadDoctorDetailTask extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    /**
     * Captured at construction, so the background call gets the value from when the task was
     * queued; the first three constructor values go to BackgroundExecutor.Task.
     */
    final String text;
    LoadDoctorDetailTask(DoctorDetailActivity_ activity, String s, int i, String s1, String text) {
        super(s, i, s1);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void execute() {
        try {
            DoctorDetailActivity_.callSuperLoadDoctorDetail(activity, text);
            return;
        }
        catch (Throwable throwable) {
            // The throwable goes to the process-wide default handler, so a failed load is reported
            // rather than lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
