/*
 * Delegates clicks to OrderDetailActivity_.handleClick with the clicked view, where the real
 * action is chosen.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailDeleteClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailDeleteClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
