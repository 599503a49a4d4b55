/*
 * Runs the activity's base loadEvaluateList off the main thread as a BackgroundExecutor task,
 * carrying the one string argument it needs.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base loadEvaluateList with one string.
 */
class LoadEvaluateListTask extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    /**
     * Captured at construction, so the background call gets the value from when the task was
     * queued; the first three constructor values go to BackgroundExecutor.Task.
     */
    final String text;
    LoadEvaluateListTask(DoctorDetailActivity_ activity, String s, int i, String s1, String text) {
        super(s, i, s1);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void execute() {
        try {
            DoctorDetailActivity_.callSuperLoadEvaluateList(activity, text);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
