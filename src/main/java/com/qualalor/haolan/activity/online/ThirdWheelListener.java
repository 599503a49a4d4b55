/*
 * Listener for the third wheel of the region picker: it stores the district index, takes the
 * district name at that index for the selected city from districtMap, and then looks up that
 * district's zipcode.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;

class ThirdWheelListener implements WheelChangeListener {

	private final DrugDetailActivity activity;

	ThirdWheelListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onWheelChanged(final WheelView view, final int oldValue, final int newValue) {
		activity.districtIdx = newValue;
		// districtMap must hold selectedCity with at least newValue+1 entries, or the lookup
		// fails.
		activity.selectedDistrict =
			activity.districtMap.get(activity.selectedCity)[newValue];
		activity.selectedZipcode = activity.zipcodeMap.get(activity.selectedDistrict);
	}
}
