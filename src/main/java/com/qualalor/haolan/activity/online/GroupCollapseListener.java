/*
 * When a group of the gift list collapses, this listener shrinks the activity's giftListView back
 * to a fixed height.
 */
package com.qualalor.haolan.activity.online;

import android.view.ViewGroup;
import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	private final DrugDetailActivity activity;
	
	GroupCollapseListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onGroupCollapse(final int index) {
		final ViewGroup.LayoutParams params = activity.giftListView
				.getLayoutParams();
		// 收起后恢复为固定高度
		params.height = 95;
		// The params must be set again for the view to apply the new height; LayoutParams heights
		// are in pixels.
		activity.giftListView.setLayoutParams(params);
	}
}
