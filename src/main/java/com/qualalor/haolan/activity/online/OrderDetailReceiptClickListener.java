/*
 * Routes clicks to OrderDetailActivity_.handleClick and passes the view, so the activity decides
 * what the click does.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailReceiptClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailReceiptClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
