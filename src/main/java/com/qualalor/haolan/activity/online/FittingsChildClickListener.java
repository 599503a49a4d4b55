/*
 * Child-click listener for the fittings list that opens a new drug detail screen for the clicked
 * item, passing the item's fittings SPU id under the "drugId" bundle key.
 */
package com.qualalor.haolan.activity.online;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import app.chat.model.FittingsItem;

class FittingsChildClickListener implements ExpandableListView.OnChildClickListener {

	private final DrugDetailActivity activity;

	private final List items;

	FittingsChildClickListener(final DrugDetailActivity drugDetailActivity, final List itemList) {
		this.activity = drugDetailActivity;
		this.items = itemList;
	}

	@Override
	public boolean onChildClick(final ExpandableListView parent, final View v,
			final int groupPosition, final int childPosition, final long id) {
		// Only childPosition indexes items, so the list is treated as one flat list whatever
		// groupPosition is.
		final FittingsItem fittingsItem = (FittingsItem) items.get(childPosition);
		final String drugId = fittingsItem.getFittingsSpuId();
		final Bundle bundle = new Bundle();
		bundle.putString("drugId", drugId);
		activity.jumpNewActivity(DrugDetailActivity_.class, bundle);
		Log.d("wkz", "wkz");
		// Returning false tells ExpandableListView the click was not handled here.
		return false;
	}
}
