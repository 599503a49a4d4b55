package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

/**
 * The first-run tip: a tap hides it and shows the scan tip.
 */
class TipClickListener implements View.OnClickListener {

    final HealthFamilyActivity activity;

    TipClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipImage.setVisibility(View.GONE);
        activity.sanTipImage.setVisibility(View.VISIBLE);
    }

}
