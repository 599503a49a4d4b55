/*
 * Background task that runs the activity's base consult-order query for the stored user id; id,
 * delay and serial go to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class MyAccountDeleteTask extends BackgroundExecutor.Task {
    final MyAccountActivity_ activity;
    final String userId;

    MyAccountDeleteTask(MyAccountActivity_ myAccountActivity_, String id, int delay, String serial, String userId) {
        super(id, delay, serial);
        this.activity = myAccountActivity_;
        this.userId = userId;
    }

    @Override
    public void execute() {
        try {
            MyAccountActivity_.callSuperQueryConsultOrders(this.activity, this.userId);
        } catch (Throwable th) {
            // Throwables are passed to the default uncaught-exception handler for the current
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
