/*
 * Closes the region picker popup and writes the chosen province, city and district into cityText
 * as one string with no separators; for example A, B and C become ABC.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

class ReceiveAddressPickerConfirmListener implements View.OnClickListener {

	final ReceiveAddressActivity activity;
	final PopupWindow window;

    ReceiveAddressPickerConfirmListener(final ReceiveAddressActivity activity, final PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
    	this.window.dismiss();
    	this.activity.cityText.setText(activity.currentProvince + activity.currentCity + activity.currentDistrict);
    }
}
