/*
 * Opens ManageAddressActivity_ from the order detail screen to pick a delivery address, passing
 * the current address id.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;

class OrderDetailAddressClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailAddressClickListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ManageAddressActivity_.class);
        intent.putExtra("id", activity.addressId);
        // flagAddress is stored as the String "1", so the receiver must read it as a String extra,
        // not an int.
        intent.putExtra("flagAddress", "1");
        // The picked address comes back through onActivityResult with REQUEST_ADDRESS.
        this.activity.startActivityForResult(intent, OrderDetailActivity.REQUEST_ADDRESS);
    }
}
