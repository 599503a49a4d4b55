/*
 * Background task holding the arguments of an order status update (status code, user id, remark,
 * order and type) and passing them, in that order, to the activity's base updateOrderStatus when
 * run. The id, delay and serial are passed to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.account;

import app.chat.model.OrderInfo;
import org.androidannotations.api.BackgroundExecutor;

class MyAccountRequestTask extends BackgroundExecutor.Task {
    final MyAccountActivity_ activity;
    final String status;
    final String userId;
    final String remark;
    final OrderInfo order;
    final String type;

    MyAccountRequestTask(MyAccountActivity_ myAccountActivity_, String id, int delay, String serial, String status, String userId, String remark, OrderInfo orderInfo, String type) {
        super(id, delay, serial);
        this.activity = myAccountActivity_;
        this.status = status;
        this.userId = userId;
        this.remark = remark;
        this.order = orderInfo;
        this.type = type;
    }

    @Override
    public void execute() {
        try {
            MyAccountActivity_.callSuperUpdateOrderStatus(this.activity, this.status, this.userId, this.remark, this.order, this.type);
        } catch (Throwable th) {
            // Throwables are passed to the default uncaught-exception handler so failures on the
            // executor thread are still reported.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
