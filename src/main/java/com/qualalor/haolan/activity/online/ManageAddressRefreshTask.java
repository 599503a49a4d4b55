/*
 * Runs ManageAddressActivity_.callSuperQueryAddresses for one user id as an AndroidAnnotations
 * background task.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ManageAddressRefreshTask extends BackgroundExecutor.Task {

    final ManageAddressActivity_ activity;

    final String userId;
    /**
     * The first three arguments configure BackgroundExecutor.Task as task id, delay and serial
     * key; the last becomes userId.
     */
    ManageAddressRefreshTask(ManageAddressActivity_ manageAddressActivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
        this.activity = manageAddressActivity_;
        this.userId = s2;
    }

    @Override
    public void execute() {
        try {
            ManageAddressActivity_.callSuperQueryAddresses(this.activity, this.userId);
        }
        catch(java.lang.Throwable throwable) {
            // A throwable from the query is routed to the default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
