/*
 * Click handler that closes the stored PrescriptionActivity and starts HomeActivity_ from it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class PrescriptionHomeClickListener implements android.view.View.OnClickListener {
    final PrescriptionActivity activity;

    PrescriptionHomeClickListener(PrescriptionActivity activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        // The finish call takes effect after this callback, so the following startActivity on the
        // same activity still runs.
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity_.class));
    }
}
