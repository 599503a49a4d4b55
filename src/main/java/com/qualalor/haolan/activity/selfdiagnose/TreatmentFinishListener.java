/*
 * Leaves the treatment screen and opens the home activity on a click.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class TreatmentFinishListener implements View.OnClickListener {

    final TreatmentDescriptionActivity activity;

    TreatmentFinishListener(final TreatmentDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        // finish only marks the activity to close, so startActivity on the next line still runs
        // with it as context.
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity_.class));
    }

}
