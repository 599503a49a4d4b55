/*
 * Handles a choice in the sort list: it labels the sort tab, stores the chosen id on rightView,
 * then rebuilds the filters and reloads doctors from page one like the other tab callbacks.
 */
package com.qualalor.haolan.activity.advisory;

import com.qualalor.haolan.view.ViewRight;

class ChooseDoctorSortCallback implements ViewRight.OnSelectListener {
	
	final ChooseDoctorActivity activity;

	ChooseDoctorSortCallback(ChooseDoctorActivity chooseDoctorActivity) {
		activity = chooseDoctorActivity;
	}

	@Override
	public void onSelect(String text) {
		String textArr[] = text.split(",");
		// When type is "0" the label goes to tab 1, otherwise to tab 2; type must be non-null or
		// equals throws.
		if (activity.type.equals("0")) {
			activity.expandTabView.setTabText(textArr[1], 1);
		} else {
			activity.expandTabView.setTabText(textArr[1], 2);
		}
		activity.rightView.setTag(textArr[0]);
		
		activity.skilledExpert = activity.leftView.getTag() == null ? "" : (String) activity.leftView.getTag();
		activity.departments = activity.filterView.getTag() == null ? "" : (String) activity.filterView.getTag();
		activity.sortParams = activity.rightView.getTag() == null ? "" : (String) activity.rightView.getTag();
		
		activity.doctors.clear();
		activity.pageNo = 1;
		activity.refreshView.restartPaging();
		activity.queryDoctors("1", activity.skilledExpert, activity.departments, activity.sortParams, activity.areaCode, activity.type);
		activity.expandTabView.close();
	}

}
