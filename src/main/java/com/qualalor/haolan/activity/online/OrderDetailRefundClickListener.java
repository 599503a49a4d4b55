/*
 * Sends clicks on its view to OrderDetailActivity_.handleClick together with that view, where the
 * matching action is run.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OrderDetailRefundClickListener implements View.OnClickListener {

    final OrderDetailActivity_ activity;

    OrderDetailRefundClickListener(final OrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick(v);
    }
}
