/*
 * Sends each click on its views to onViewClick of the treatment activity, passing the view that
 * was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class TreatmentActionListener implements View.OnClickListener {

    final TreatmentDescriptionActivity_ activity;

    TreatmentActionListener(final TreatmentDescriptionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onViewClick(v);
    }

}
