/*
 * Holds the activity and a list, and when run passes that list to the activity's payment-terms
 * display method.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class PaymentOrderListRunnable implements Runnable {
    final PaymentOrderActivity_ activity;
    final List orders;

    PaymentOrderListRunnable(PaymentOrderActivity_ paymentOrderActivity_, List list) {
        this.activity = paymentOrderActivity_;
        this.orders = list;
    }

    @Override
    public void run() {
        PaymentOrderActivity_.parentShowPaymentTerms(this.activity, this.orders);
    }
}
