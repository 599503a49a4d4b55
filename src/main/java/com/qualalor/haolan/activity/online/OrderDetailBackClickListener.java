/*
 * Passes clicks on its view to OrderDetailActivity_.handleClick with the view itself, so one
 * method serves several buttons.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailBackClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailBackClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
