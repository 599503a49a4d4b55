/*
 * Commits the payment choice made in a popup: copies the pending payment name into payText and the
 * pending index into paymentIndex, then dismisses the window.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

class OrderDetailConfirmListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final PopupWindow window;

    OrderDetailConfirmListener(final OrderDetailActivity activity, final PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {

        this.activity.payText.setText(activity.pendingPaymentName);
        this.activity.paymentIndex = this.activity.pendingPaymentIndex;
        this.window.dismiss();
    }
}
