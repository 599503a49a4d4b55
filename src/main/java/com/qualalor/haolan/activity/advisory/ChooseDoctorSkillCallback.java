/*
 * Handles a choice in the left skill list: it labels the first tab, stores the chosen id on
 * leftView, rebuilds all three filters from the view tags and reloads doctors from page one.
 */
package com.qualalor.haolan.activity.advisory;

import android.util.Log;

import com.qualalor.haolan.view.ViewLeft;

class ChooseDoctorSkillCallback implements ViewLeft.OnSelectListener {
	
	final ChooseDoctorActivity activity;

	ChooseDoctorSkillCallback(ChooseDoctorActivity chooseDoctorActivity) {
		activity = chooseDoctorActivity;
	}

	@Override
	public void onSelect(String text) {
		// Expects "id,label": textArr[0] becomes leftView's tag and textArr[1] the tab text.
		String textArr[] = text.split(",");
		activity.expandTabView.setTabText(textArr[1], 0);
		activity.leftView.setTag(textArr[0]);
		
		activity.skilledExpert = activity.leftView.getTag() == null ? "" : (String) activity.leftView.getTag();
		activity.departments = activity.filterView.getTag() == null ? "" : (String) activity.filterView.getTag();
		activity.sortParams = activity.rightView.getTag() == null ? "" : (String) activity.rightView.getTag();
		Log.d("------1", "skill: " + activity.skilledExpert + " department:" + activity.departments + " sort:" + activity.sortParams + "city:" + activity.areaCode + "type"+ activity.type);
		
		// Clearing the list, setting pageNo to 1 and restarting paging keep later pages from being
		// appended to results of the previous filter.
		activity.doctors.clear();
		activity.pageNo = 1;
		activity.refreshView.restartPaging();
		activity.queryDoctors("1", activity.skilledExpert, activity.departments, activity.sortParams, activity.areaCode, activity.type);
		activity.expandTabView.close();
	}

}
