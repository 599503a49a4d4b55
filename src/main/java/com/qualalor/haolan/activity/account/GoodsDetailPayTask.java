/*
 * Background task that stores the arguments of an order-status update and, when BackgroundExecutor
 * runs it, forwards them to GoodsDetailActivity_.updateOrderStatus.
 */
package com.qualalor.haolan.activity.account;

import app.chat.model.OrderInfo;

import org.androidannotations.api.BackgroundExecutor;

class GoodsDetailPayTask
    extends BackgroundExecutor.Task
{

    /**
     * Tag, id and reason go to BackgroundExecutor.Task; the other four values are passed to
     * updateOrderStatus in the order received here, so callers must supply them in that order.
     */
    GoodsDetailPayTask(GoodsDetailActivity_ activity, String tag, int id, String reason, String payno, String orderStatus, String buyerNotes, OrderInfo request) {
        super(tag, id, reason);
        this.activity = activity;
        this.payno = payno;
        this.orderStatus = orderStatus;
        this.buyerNotes = buyerNotes;
        this.request = request;
    }

    @Override
    public void execute() {
        try {
            GoodsDetailActivity_.updateOrderStatus(activity,payno,orderStatus,buyerNotes,request);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    final GoodsDetailActivity_ activity;
    final String payno;
    final String orderStatus;
    final String buyerNotes;
    final OrderInfo request;
}
