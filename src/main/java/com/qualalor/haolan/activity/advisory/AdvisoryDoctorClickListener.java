package com.qualalor.haolan.activity.advisory;

import android.view.View;

/**
 * Passes a click on the hub's back, find-a-doctor or quick-consult view to toBinded.
 */
class AdvisoryDoctorClickListener implements View.OnClickListener {
    final AdvisoryDoctorActivity activity;

    AdvisoryDoctorClickListener(AdvisoryDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toBinded(v);
    }
}
