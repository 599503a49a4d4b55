/*
 * Works like the other sort listeners: each click goes to the activity's onSortClick with the view
 * that was clicked.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class SearchDrugExtraClickListener implements View.OnClickListener {
    final SearchDrugListActivity_ activity;

    SearchDrugExtraClickListener(SearchDrugListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSortClick(view);
    }
}
