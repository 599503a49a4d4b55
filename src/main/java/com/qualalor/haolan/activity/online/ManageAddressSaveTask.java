/*
 * Runs ManageAddressActivity_.callSuperDeleteAddress with the stored string as an
 * AndroidAnnotations background task.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ManageAddressSaveTask extends BackgroundExecutor.Task {

    final ManageAddressActivity_ activity;
    final String address;
    /**
     * The first three arguments configure BackgroundExecutor.Task as task id, delay and serial
     * key; the last is the string passed to callSuperDeleteAddress.
     */
    ManageAddressSaveTask(ManageAddressActivity_ manageAddressActivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
        this.activity = manageAddressActivity_;
        this.address = s2;
    }

    @Override
    public void execute() {
        try {
            ManageAddressActivity_.callSuperDeleteAddress(this.activity, this.address);
        }
        catch(java.lang.Throwable throwable) {
            // A throwable from the call is routed to the default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
