/*
 * Forwards each click on its button to the activity's onButtonClick, passing the clicked view
 * unchanged.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class OrderSearchButtonListener implements View.OnClickListener {
    final OrderSearchActivity_ activity;

    OrderSearchButtonListener(OrderSearchActivity_ orderSearchActivity_) {
        this.activity = orderSearchActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onButtonClick(v);
    }
}
