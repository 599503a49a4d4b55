/*
 * Handles a choice in the department picker: it labels the second tab, stores the chosen id on
 * filterView, rebuilds all three filter values from the view tags and reloads doctors from page
 * one.
 */
package com.qualalor.haolan.activity.advisory;

import android.util.Log;

import com.qualalor.haolan.view.AreaPicker;

class ChooseDoctorDepartmentCallback implements AreaPicker.OnSelectListener {
	
	final ChooseDoctorActivity activity;

	ChooseDoctorDepartmentCallback(ChooseDoctorActivity chooseDoctorActivity) {
		activity = chooseDoctorActivity;
	}

	@Override
	public void onSelect(String text) {
		// Text is expected as "id,label", e.g. "12,Cardiology" gives id 12 and tab text
		// Cardiology; text without a comma makes textArr[1] throw.
		String textArr[] = text.split(",");
		activity.expandTabView.setTabText(textArr[1], 1);
		// The id is stored on filterView, which is the tag read back as departments below.
		activity.filterView.setTag(textArr[0]);
		
		// A null tag means that filter was never chosen and becomes the empty string.
		activity.skilledExpert = activity.leftView.getTag() == null ? ""
				: (String) activity.leftView.getTag();
		activity.departments = activity.filterView.getTag() == null ? ""
				: (String) activity.filterView.getTag();
		activity.sortParams = activity.rightView.getTag() == null ? "" : (String) activity.rightView
				.getTag();
		Log.d("------2", "skill: " + activity.skilledExpert + " department:" + activity.departments + " sort:" + activity.sortParams + "city:" + activity.areaCode + "type"
				+ activity.type);
		// Old results are cleared and paging restarted before querying page "1", so the new
		// filter's list starts empty.
		activity.doctors.clear();
		activity.refreshView.restartPaging();
		activity.queryDoctors("1", activity.skilledExpert, activity.departments,
				activity.sortParams, activity.areaCode, activity.type);
		activity.expandTabView.close();
	}

}
