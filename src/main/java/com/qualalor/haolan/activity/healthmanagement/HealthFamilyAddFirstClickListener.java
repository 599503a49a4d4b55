package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

/**
 * Sends clicks to onPeriodClick, which tells the views apart by the View passed in.
 */
class HealthFamilyAddFirstClickListener implements View.OnClickListener {

    final HealthFamilyAddActivity_ activity;

    HealthFamilyAddFirstClickListener(HealthFamilyAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPeriodClick(v);
    }

}
