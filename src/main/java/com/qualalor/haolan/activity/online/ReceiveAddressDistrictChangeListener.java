/*
 * Tracks the district wheel. It records the new index, looks up the district name at that index in
 * currentCity's district array, then looks up that district's zip code.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;

class ReceiveAddressDistrictChangeListener implements WheelChangeListener {

	final ReceiveAddressActivity activity;

    ReceiveAddressDistrictChangeListener(final ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
    	this.activity.districtIndex = newIndex;
    	// Requires districtsByCity to hold an array for currentCity that is long enough for
    	// newIndex.
    	this.activity.currentDistrict = this.activity.districtsByCity.get(this.activity.currentCity)[newIndex];
    	this.activity.currentZipcode = this.activity.zipcodeByDistrict.get(this.activity.currentDistrict);
    }
	
}
