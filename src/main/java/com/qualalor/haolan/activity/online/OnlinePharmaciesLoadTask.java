/*
 * Runs OnlinePharmaciesClassificationActivity_.callSuperLoadCategories for one class id as an
 * AndroidAnnotations background task.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class OnlinePharmaciesLoadTask extends BackgroundExecutor.Task {
    final OnlinePharmaciesClassificationActivity_ activity;
    final String classId;

    @Override
    public void execute() {
        try {
            OnlinePharmaciesClassificationActivity_.callSuperLoadCategories(this.activity, classId);
        } catch (Throwable throwable) {
            // A throwable from the load is routed to the default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    /**
     * The first three arguments configure BackgroundExecutor.Task as task id, delay and serial
     * key; the last becomes classId.
     */
    OnlinePharmaciesLoadTask(OnlinePharmaciesClassificationActivity_ onlinePharmaciesClassificationActivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
        this.activity = onlinePharmaciesClassificationActivity_;
        this.classId = s2;
    }
}
