/*
 * Closes the order detail activity from a dialog; it ignores which button was pressed, so any
 * button finishes.
 */
package com.qualalor.haolan.activity.online;

import android.content.DialogInterface;

class OrderDetailFinishListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailFinishListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
