/*
 * Click listener that hands every click and its view to PrescriptionActivity_.onClick, so the
 * activity handles this button as well.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class PrescriptionThirdButtonListener implements
        android.view.View.OnClickListener {
    final PrescriptionActivity_ activity;

    PrescriptionThirdButtonListener(PrescriptionActivity_ activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
