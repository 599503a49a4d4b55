/*
 * Confirm button of the region picker popup. It closes the popup, commits the picked province,
 * city and district to the activity and shows them in addressTv. It then re-queries stock for the
 * current skuCode in that region behind a loading dialog.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

class RegionConfirmListener implements View.OnClickListener {

	private final DrugDetailActivity activity;

	private final PopupWindow popupWindow;

	RegionConfirmListener(final DrugDetailActivity drugDetailActivity, final PopupWindow window) {
		this.activity = drugDetailActivity;
		this.popupWindow = window;
	}

	@Override
	public void onClick(final View v) {
		popupWindow.dismiss();
		activity.province = activity.selectedProvince;
		activity.city = activity.selectedCity;
		activity.district = activity.selectedDistrict;
		// The '>' separator matters: TagSelectListener splits addressTv on it to recover exactly
		// three parts.
		activity.addressTv.setText(activity.selectedProvince + ">"
				+ activity.selectedCity + ">" + activity.selectedDistrict);
		LoadingDialog.show(activity.context,
				R.string.pull_to_refresh_footer_refreshing_label, true);
		activity.queryStock(activity.skuCode,
				activity.selectedProvince, activity.selectedCity,
				activity.selectedDistrict, true);
	}
}
