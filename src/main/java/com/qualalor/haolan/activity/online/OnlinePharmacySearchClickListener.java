/*
 * Opens SearchDrugListActivity_ through the activity's jumpNewActivity helper on every click of
 * the view it is set on.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class OnlinePharmacySearchClickListener implements View.OnClickListener {
    final OnlinePharmacyActivity activity;
    @Override
    public void onClick(View p1) {
        activity.jumpNewActivity(SearchDrugListActivity_.class);
    }

    OnlinePharmacySearchClickListener(OnlinePharmacyActivity onlinePharmacyActivity_) {
        this.activity = onlinePharmacyActivity_;
        
    }
}
