/*
 * Any click asks the activity's jumpNewActivity to open SearchDrugListActivity_; the clicked View
 * is not passed on.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OpenSearchDrugListener implements View.OnClickListener {
    final DrugListActivity activity;

    OpenSearchDrugListener(DrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.jumpNewActivity(SearchDrugListActivity_.class);
    }
}
