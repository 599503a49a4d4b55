/*
 * Background task that, when executed, runs the activity's base shop-order query with the stored
 * user id and OrderInfo; id, delay and serial go to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.account;

import app.chat.model.OrderInfo;
import org.androidannotations.api.BackgroundExecutor;

class MyAccountOrderTask extends BackgroundExecutor.Task {
    final MyAccountActivity_ activity;
    final String userId;
    final OrderInfo order;

    MyAccountOrderTask(MyAccountActivity_ myAccountActivity_, String id, int delay, String serial, String userId, OrderInfo orderInfo) {
        super(id, delay, serial);
        this.activity = myAccountActivity_;
        this.userId = userId;
        this.order = orderInfo;
    }

    @Override
    public void execute() {
        try {
            MyAccountActivity_.callSuperQueryShopOrders(this.activity, this.userId, this.order);
        } catch (Throwable th) {
            // Throwables are passed to the default uncaught-exception handler so failures on the
            // executor thread are still reported.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
