package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Deferred call to the superclass loadChest with one captured string. id, delay and serial pass to the base
 * class.
 */
class HealthFamilyAddQueryTask extends BackgroundExecutor.Task {

    final HealthFamilyAddActivity_ activity;

    final String param;

    HealthFamilyAddQueryTask(HealthFamilyAddActivity_ activity, String id, int delay, String serial, String param) {
        super(id, delay, serial);
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void execute() {
        try {
            HealthFamilyAddActivity_.callSuperLoadChest(activity, param);
        } catch (Throwable exception) {
            // Failures reach the default uncaught handler rather than being swallowed here.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
