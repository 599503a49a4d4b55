/*
 * Forwards each click on its view to the activity's onButtonClick, passing the clicked view
 * unchanged.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class OrderSearchSubmitListener implements View.OnClickListener {
    final OrderSearchActivity_ activity;

    OrderSearchSubmitListener(OrderSearchActivity_ orderSearchActivity_) {
        this.activity = orderSearchActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onButtonClick(v);
    }
}
