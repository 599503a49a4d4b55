package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

/**
 * The imv_add click of HealthFamilyActivity_: goes to onButtonClick, which tells the buttons apart
 * by the View passed in.
 */
class AddClickListener implements View.OnClickListener {

    final HealthFamilyActivity_ activity;

    AddClickListener(HealthFamilyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }

}
