/*
 * Commits the delivery choice from a popup and refreshes pricing. It shows a loading dialog,
 * copies the pending delivery name and index into the activity, dismisses the window, then asks
 * for a new order preview.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

class OrderDetailSaveClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final PopupWindow window;

    OrderDetailSaveClickListener(final OrderDetailActivity activity, final PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(this.activity, R.string.refreshing, false);
        this.activity.deliverText.setText(activity.pendingDeliveryName);
        this.activity.deliveryIndex = this.activity.pendingDeliveryIndex;
        this.window.dismiss();
        // deliveryRuleId was already set when the row was tapped, so this preview uses the newly
        // chosen rule.
        this.activity.loadOrderPreview(activity.userId, activity.addressId, this.activity.invoiceInfo, this.activity.paymentRuleId, this.activity.deliveryRuleId, this.activity.couponId, this.activity.orderRequest.getProducts());
    }
}
