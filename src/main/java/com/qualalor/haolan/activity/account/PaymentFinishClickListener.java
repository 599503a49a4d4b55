/*
 * Dialog listener that finishes the payment order activity whichever button is pressed, as the
 * button index is ignored.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;

class PaymentFinishClickListener implements DialogInterface.OnClickListener {
    final PaymentOrderActivity activity;

    PaymentFinishClickListener(PaymentOrderActivity paymentOrderActivity) {
        this.activity = paymentOrderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
