/*
 * Passes the tapped row position to DrugListActivity_.handleItemClick; the row view and row id are
 * ignored, so the activity must resolve the position itself.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

class DrugListItemClickListener implements AdapterView.OnItemClickListener{
    final DrugListActivity_ activity;
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        this.activity.handleItemClick(i);
    }

    DrugListItemClickListener(DrugListActivity_ drugListActivity_) {
        this.activity = drugListActivity_;
    }
}
