/*
 * Listener for the second wheel of the region picker: on each change it stores the new index as
 * the activity's cityIdx and asks the activity to refresh the district list.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;

class SecondWheelListener implements WheelChangeListener {

	private final DrugDetailActivity activity;

	SecondWheelListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onWheelChanged(final WheelView view, final int oldValue, final int newValue) {
		activity.cityIdx = newValue;
		activity.refreshDistricts();
	}
}
