/*
 * Sends every click to the activity's onSortClick with the clicked view, exactly like the other
 * two sort click listeners.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class SearchDrugOtherClickListener implements View.OnClickListener {
    final SearchDrugListActivity_ activity;

    SearchDrugOtherClickListener(SearchDrugListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSortClick(view);
    }
}
