/*
 * Hands each click to OrderDetailActivity_.handleClick along with the clicked view; the choice of
 * action happens there.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailCancelClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailCancelClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
