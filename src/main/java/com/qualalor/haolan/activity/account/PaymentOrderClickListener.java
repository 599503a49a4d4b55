/*
 * Forwards each click on its view to the activity's onButtonClick, passing the clicked view
 * unchanged.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class PaymentOrderClickListener implements View.OnClickListener {
    final PaymentOrderActivity_ activity;

    PaymentOrderClickListener(PaymentOrderActivity_ paymentOrderActivity_) {
        this.activity = paymentOrderActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onButtonClick(v);
    }
}
