package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

/**
 * Shares onPeriodClick with the first listener, so the activity tells the views apart by the View
 * passed in.
 */
class HealthFamilyAddSecondClickListener implements View.OnClickListener {

    final HealthFamilyAddActivity_ activity;

    HealthFamilyAddSecondClickListener(HealthFamilyAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPeriodClick(v);
    }

}
