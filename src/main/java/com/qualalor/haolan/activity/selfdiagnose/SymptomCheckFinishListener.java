/*
 * Ends the symptom check screen and starts a fresh home activity on a click.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class SymptomCheckFinishListener implements View.OnClickListener {

    final SymptomCheckActivity activity;

    SymptomCheckFinishListener(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // finish comes first but does not stop this method, so the home Intent is still started
        // from this activity.
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity_.class));
    }

}
