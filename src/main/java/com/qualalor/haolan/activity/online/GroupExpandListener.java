/*
 * When a group expands, this listener asks the activity to remeasure giftListView so that its
 * height can be recomputed for the expanded content.
 */
package com.qualalor.haolan.activity.online;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	private final DrugDetailActivity activity;
	
	GroupExpandListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onGroupExpand(final int groupPosition) {
		activity.measureGiftList(activity.giftListView);
	}
}
