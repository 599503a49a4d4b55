/*
 * Runs OnlinePharmacyActivity_.callSuperLoadCategories as an AndroidAnnotations background task; a
 * throwable goes to the default uncaught exception handler.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class  OnlinePharmacyLoadTask extends BackgroundExecutor.Task {
    final OnlinePharmacyActivity_ activity;
    @Override
    public void execute() {
        try {
            OnlinePharmacyActivity_.callSuperLoadCategories(activity);
        }
        catch(java.lang.Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    /**
     * The three arguments configure BackgroundExecutor.Task as task id, delay and serial key.
     */
    OnlinePharmacyLoadTask(OnlinePharmacyActivity_ onlinePharmacyActivity_, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = onlinePharmacyActivity_;
        
    }
}
