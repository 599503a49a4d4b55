package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

/**
 * The imv_title_left click of HealthFamilyActivity_: goes to onButtonClick, which tells the buttons apart
 * by the View passed in.
 */
class TitleLeftClickListener implements View.OnClickListener {

    final HealthFamilyActivity_ activity;

    TitleLeftClickListener(HealthFamilyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }

}
