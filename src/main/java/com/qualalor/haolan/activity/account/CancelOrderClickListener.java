/*
 * Confirm handler for a dialog that cancels the order whose list position is stored as the tag of
 * the given view.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import app.chat.model.OrderInfo;

class CancelOrderClickListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;
    final View view;

    CancelOrderClickListener(MyAccountActivity myAccountActivity, View view) {
        this.activity = myAccountActivity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Log.d("My", this.activity.shopOrders.get(((Integer) this.view.getTag()).intValue()).getId());
        OrderInfo orderInfo = new OrderInfo();
        // The view's tag must be an Integer index into shopOrders; only the order id is copied
        // into a new OrderInfo, sent with status "8" and type "1".
        orderInfo.setId(this.activity.shopOrders.get((Integer) this.view.getTag()).getId());
        this.activity.updateOrderStatus("8", this.activity.userId, "取消订单", orderInfo, "1");
        // onResume is called directly, right after updateOrderStatus returns, to refresh the
        // screen.
        this.activity.onResume();
    }
}
