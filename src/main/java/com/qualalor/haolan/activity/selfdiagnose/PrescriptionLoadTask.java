/*
 * Background task whose execute calls loadData on the stored PrescriptionActivity_. It hands any
 * throwable to the default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class PrescriptionLoadTask extends BackgroundExecutor.Task {
    final PrescriptionActivity_ activity;

    PrescriptionLoadTask(PrescriptionActivity_ activitys, String s, int i,
                         String s1) {
        // The id, delay and serial key are passed unchanged to the library task, and the task
        // keeps only the activity.
        super(s, i, s1);
        activity = activitys;
    }

    @Override
    public void execute() {
        try {
            activity.loadData();
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
