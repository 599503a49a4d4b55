/*
 * Passes clicks to ReceiveAddressActivity_.onViewClicked with the view, where the action for each
 * button is chosen.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class ReceiveAddressViewClickListener implements View.OnClickListener {

	final ReceiveAddressActivity_ activity;

    ReceiveAddressViewClickListener(final ReceiveAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	this.activity.onViewClicked(v);
    }
}
