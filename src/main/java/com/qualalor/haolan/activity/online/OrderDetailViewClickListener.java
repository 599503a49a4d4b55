/*
 * Passes each click, with its view, to OrderDetailActivity_.handleClick, the shared handler for
 * this screen's buttons.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailViewClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailViewClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
