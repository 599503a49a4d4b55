/*
 * Listener for the first wheel of the region picker: on each change it stores the new index as the
 * activity's provinceIdx and asks the activity to refresh the city list.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;

class FirstWheelListener implements WheelChangeListener {

	private final DrugDetailActivity activity;

	FirstWheelListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onWheelChanged(final WheelView view, final int oldValue, final int newValue) {
		activity.provinceIdx = newValue;
		activity.refreshCities();
	}
}
