/*
 * Runs an order status update on a BackgroundExecutor thread. Execute passes the order id, new
 * status, note and OrderInfo to OrderDetailActivity_.callSuperUpdateOrderStatus.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;
import app.chat.model.OrderInfo;

class OrderDetailCouponTask extends BackgroundExecutor.Task {

    final OrderDetailActivity_ activity;
    final String orderId;
    final String note;
    final OrderInfo order;
    final String status;

    /**
     * id, priority and name go to BackgroundExecutor.Task; the other values are kept unchanged
     * until execute runs.
     */
    OrderDetailCouponTask(final OrderDetailActivity_ activity, final String id, final int priority, final String name, final String orderId, final String status, final String note, final OrderInfo order) {
        super(id, priority, name);
        this.activity = activity;
        this.orderId = orderId;
        this.status = status;
        this.note = note;
        this.order = order;
    }

    @Override
    public void execute() {
        try {
            OrderDetailActivity_.callSuperUpdateOrderStatus(this.activity, this.orderId, this.status, this.note, this.order);
        } catch (Throwable e) {
            // Throwables are passed to the default uncaught-exception handler on the worker
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
