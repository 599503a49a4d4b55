/*
 * Runnable that hands a submit-result string and its ProductOrder to
 * OrderDetailActivity_.callSuperHandleSubmitResult, using the values captured when it was built.
 */
package com.qualalor.haolan.activity.online;

import app.chat.model.ProductOrder;

class OrderDetailPaymentRunnable implements Runnable {

    final OrderDetailActivity_ activity;
    final String result;
    final ProductOrder order;

    OrderDetailPaymentRunnable(final OrderDetailActivity_ activity, final String result, final ProductOrder order) {
        this.activity = activity;
        this.result = result;
        this.order = order;
    }

    @Override
    public void run() {
        OrderDetailActivity_.callSuperHandleSubmitResult(this.activity, result, order);
    }
}
