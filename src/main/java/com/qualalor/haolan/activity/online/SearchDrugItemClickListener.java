/*
 * Turns a tap on a drug list row into a call to the activity's onDrugItemClick with the row
 * position; the view and row id are ignored.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

class SearchDrugItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchDrugListActivity_ activity;

    SearchDrugItemClickListener(SearchDrugListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.onDrugItemClick(i);
    }
}
