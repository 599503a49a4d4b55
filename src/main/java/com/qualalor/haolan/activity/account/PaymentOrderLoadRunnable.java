/*
 * Holds the activity and an order number, and when run passes it to the activity's operate-result
 * display method.
 */
package com.qualalor.haolan.activity.account;

class PaymentOrderLoadRunnable implements Runnable {
    final PaymentOrderActivity_ activity;
    final String orderNo;

    PaymentOrderLoadRunnable(PaymentOrderActivity_ paymentOrderActivity_, String str) {
        this.activity = paymentOrderActivity_;
        this.orderNo = str;
    }

    @Override
    public void run() {
        PaymentOrderActivity_.parentShowOperateResult(this.activity, this.orderNo);
    }
}
