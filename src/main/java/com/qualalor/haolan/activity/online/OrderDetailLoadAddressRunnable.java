/*
 * Runnable that shows a ProductOrder's details through
 * OrderDetailActivity_.callSuperShowOrderDetail; it switches no threads, so whoever posts it
 * chooses the thread.
 */
package com.qualalor.haolan.activity.online;

import app.chat.model.ProductOrder;

class OrderDetailLoadAddressRunnable implements Runnable {

    final OrderDetailActivity_ activity;
    final ProductOrder order;

    OrderDetailLoadAddressRunnable(final OrderDetailActivity_ activity, final ProductOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        OrderDetailActivity_.callSuperShowOrderDetail(this.activity, this.order);
    }
}
