/*
 * Deletes cart items on a BackgroundExecutor thread; execute passes the cart id and item list to
 * OrderDetailActivity_.callSuperDeleteCartItems.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

import java.util.List;

class OrderDetailListTask extends BackgroundExecutor.Task {

    final OrderDetailActivity_ activity;
    final String cartId;
    final List items;

    OrderDetailListTask(final OrderDetailActivity_ activity, final String id, final int priority, final String name, final String cartId, final List items) {
        super(id, priority, name);
        this.activity = activity;
        this.cartId = cartId;
        this.items = items;
    }

    @Override
    public void execute() {
        try {
            OrderDetailActivity_.callSuperDeleteCartItems(this.activity, this.cartId, this.items);
        } catch (Throwable e) {
            // Errors are given to the default uncaught-exception handler so they are not lost on
            // the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
