/*
 * Passes clicks on its views to onViewClick of the treatment activity, along with the view that
 * was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class TreatmentToggleListener implements View.OnClickListener {

    final TreatmentDescriptionActivity_ activity;

    TreatmentToggleListener(final TreatmentDescriptionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onViewClick(v);
    }

}
