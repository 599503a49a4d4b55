/*
 * Forwards clicks to OrderDetailActivity_.handleClick with the clicked view; the behaviour lives
 * entirely in that method.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailShareClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailShareClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
