/*
 * Runnable that passes a result string to OrderDetailActivity_.callSuperLogResult; where it runs
 * depends on where it is posted.
 */
package com.qualalor.haolan.activity.online;

class OrderDetailLoadRunnable implements Runnable {

    final OrderDetailActivity_ activity;
    final String result;

    OrderDetailLoadRunnable(final OrderDetailActivity_ activity, final String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        OrderDetailActivity_.callSuperLogResult(this.activity, this.result);
    }
}
