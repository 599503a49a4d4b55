/*
 * Reacts to the city wheel by storing the new index in cityIndex before calling refreshDistricts,
 * so the refresh runs after the city choice is recorded.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;

class ReceiveAddressCityChangeListener implements WheelChangeListener {

	final ReceiveAddressActivity activity;

    ReceiveAddressCityChangeListener(final ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
    	this.activity.cityIndex = newIndex;
    	this.activity.refreshDistricts();
    }
	
}
