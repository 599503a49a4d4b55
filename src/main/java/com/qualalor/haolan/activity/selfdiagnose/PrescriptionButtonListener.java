/*
 * Click listener that passes each click and its view straight on to PrescriptionActivity_.onClick.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class PrescriptionButtonListener implements android.view.View.OnClickListener {
    final PrescriptionActivity_ activity;

    PrescriptionButtonListener(PrescriptionActivity_ activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
