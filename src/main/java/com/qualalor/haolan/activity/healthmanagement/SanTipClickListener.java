package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The scan tip, the last of the first-run tips: a tap hides it and stores "isSoupon" false in
 * "fristrun", so the tips do not show again.
 */
class SanTipClickListener implements View.OnClickListener {

    final HealthFamilyActivity activity;

    SanTipClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sanTipImage.setVisibility(View.GONE);
        SharedPreferences settings = activity.getSharedPreferences("fristrun", Activity.MODE_PRIVATE);
        settings.edit().putBoolean("isSoupon", false).commit();
    }

}
