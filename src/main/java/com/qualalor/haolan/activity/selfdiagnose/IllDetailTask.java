/*
 * Background task whose execute calls loadData on the stored IllDetailAndTreatmentActivity_. It
 * reports any throwable to the default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class IllDetailTask extends BackgroundExecutor.Task {
    final IllDetailAndTreatmentActivity_ activity;

    IllDetailTask(IllDetailAndTreatmentActivity_ activitys, String s1,
                  int i, String s2) {
        // The id, delay and serial key pass through to the library task unchanged, and the task
        // keeps only the activity.
        super(s1, i, s2);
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
