/*
 * Carries a list and an index from HealthFamilyActivity_ to a background thread, where execute()
 * hands both to the static callSuperDeleteFamilyMembers bridge.
 */
package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;

/**
 * Queued by HealthFamilyActivity_.deleteFamilyMembers: runs the superclass deleteFamilyMembers on
 * a background thread through its bridge.
 */
class DeleteChestsTask extends BackgroundExecutor.Task {

    final HealthFamilyActivity_ activity;

    final ArrayList list;

    final int index;

    DeleteChestsTask(HealthFamilyActivity_ activity, String id, int delay, String serial, ArrayList list, int index) {
        // id, delay and serial pass unchanged to BackgroundExecutor.Task.
        super(id, delay, serial);
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void execute() {
        try {
            HealthFamilyActivity_.callSuperDeleteFamilyMembers(activity, list, index);
        } catch (Throwable exception) {
            // Any failure from the bridge reaches the default uncaught-exception handler instead
            // of escaping execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
