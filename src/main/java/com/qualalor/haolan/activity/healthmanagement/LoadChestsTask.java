/*
 * Wraps a family-list load as a BackgroundExecutor task. The id, delay and serial go to the
 * executor's base class, and execute() calls the superclass load for the stored activity and user
 * id.
 */
package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Queued by HealthFamilyActivity_.loadFamilyList: runs the superclass loadFamilyList on a
 * background thread through its bridge.
 */
class LoadChestsTask extends BackgroundExecutor.Task {

    final HealthFamilyActivity_ activity;

    final String userId;

    LoadChestsTask(HealthFamilyActivity_ activity, String id, int delay, String serial, String userId) {
        super(id, delay, serial);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void execute() {
        try {
            HealthFamilyActivity_.callSuperLoadFamilyList(activity, userId);
        } catch (Throwable exception) {
            // Any Throwable goes to the default uncaught handler rather than escaping execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
