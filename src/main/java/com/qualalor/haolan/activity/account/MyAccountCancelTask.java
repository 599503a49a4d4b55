/*
 * Background task that, when executed, runs the activity's base order deletion for the stored
 * OrderInfo; id, delay and serial go to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.account;

import app.chat.model.OrderInfo;
import org.androidannotations.api.BackgroundExecutor;

class MyAccountCancelTask extends BackgroundExecutor.Task {
    final MyAccountActivity_ activity;
    final OrderInfo order;

    MyAccountCancelTask(MyAccountActivity_ myAccountActivity_, String id, int delay, String serial, OrderInfo orderInfo) {
        super(id, delay, serial);
        this.activity = myAccountActivity_;
        this.order = orderInfo;
    }

    @Override
    public void execute() {
        try {
            MyAccountActivity_.callSuperDeleteOrder(this.activity, this.order);
        } catch (Throwable th) {
            // Throwables are passed to the default uncaught-exception handler for the current
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
