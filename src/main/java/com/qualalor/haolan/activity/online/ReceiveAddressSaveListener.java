/*
 * Validates the address form and saves it. The trimmed fields are checked in order, the first
 * failure shows a tip and stops, and a form that passes every check goes to updateAddress.
 */
package com.qualalor.haolan.activity.online;

import android.text.TextUtils;
import android.view.View;

class ReceiveAddressSaveListener implements View.OnClickListener {

	final ReceiveAddressActivity activity;

	ReceiveAddressSaveListener(final ReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString().trim();
		String mobile = activity.phoneEdit.getText().toString().trim();
		String postcode = activity.postcodeEdit.getText().toString().trim();
		String city = activity.cityText.getText().toString().trim();
		String detail = activity.detailEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			activity.tip("请将收货人姓名填写完整");
		} else if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
			activity.tip("请填写正确的手机号");
		} else if (TextUtils.isEmpty(postcode) || postcode.length() < 6) {
			activity.tip("请填写正确的邮编");
		} else if (TextUtils.isEmpty(city)) {
			activity.tip("请将城市填写完整");
		} else if (TextUtils.isEmpty(detail)) {
			activity.tip("请将收货人详细地址填写完整");
		} else {
			// When currentProvince is empty, the stored provinceName, cityName and districtName
			// are sent; otherwise the current wheel selections are sent.
			if (TextUtils.isEmpty(activity.currentProvince)) {
				activity.updateAddress(activity.addressId, detail, mobile, postcode, name, activity.provinceName, activity.cityName, activity.districtName);
			} else {
				activity.updateAddress(activity.addressId, detail, mobile, postcode, name, activity.currentProvince, activity.currentCity, activity.currentDistrict);
			}
		}
	}
}
