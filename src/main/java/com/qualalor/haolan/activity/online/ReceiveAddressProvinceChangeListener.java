/*
 * Reacts to the province wheel by storing the new index in provinceIndex, then calling
 * refreshCities so the city list follows that province.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;

class ReceiveAddressProvinceChangeListener implements WheelChangeListener {

	final ReceiveAddressActivity activity;

    ReceiveAddressProvinceChangeListener(final ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
    	this.activity.provinceIndex = newIndex;
    	this.activity.refreshCities();
    }
}
