package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

/**
 * The imv_scan click of HealthFamilyActivity_: goes to onButtonClick, which tells the buttons apart
 * by the View passed in.
 */
class ScanClickListener implements View.OnClickListener {

    final HealthFamilyActivity_ activity;

    ScanClickListener(HealthFamilyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }

}
