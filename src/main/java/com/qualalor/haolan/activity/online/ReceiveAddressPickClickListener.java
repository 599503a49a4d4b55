/*
 * Forwards clicks to ReceiveAddressActivity_.onViewClicked with the clicked view, so one method
 * handles this screen's buttons.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class ReceiveAddressPickClickListener implements View.OnClickListener {

	final ReceiveAddressActivity_ activity;

    ReceiveAddressPickClickListener(final ReceiveAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	this.activity.onViewClicked(v);
    }
	
}
