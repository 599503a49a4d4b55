/*
 * Click listener that forwards each click, with the clicked view, to the stored
 * MedDetailActivity_'s onClick, which decides what happens.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class MedDetailAltButtonListener implements android.view.View.OnClickListener {
    final MedDetailActivity_ activity;

    MedDetailAltButtonListener(MedDetailActivity_ activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
