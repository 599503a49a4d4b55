/*
 * Opens the category for a tapped grid or list item by handing it to
 * OnlinePharmacyActivity_.openCategory.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.TopCategory;

class OnlinePharmacyItemClickListener implements  AdapterView.OnItemClickListener{
    final OnlinePharmacyActivity_ activity;
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The item is read from the adapter itself, so it must be a TopCategory or the cast throws
        // ClassCastException.
        TopCategory category = (TopCategory)adapterview.getAdapter().getItem(i);
        activity.openCategory(category);
    }

    OnlinePharmacyItemClickListener(OnlinePharmacyActivity_ onlinePharmacyActivity_) {
        this.activity = onlinePharmacyActivity_;
    }
}
