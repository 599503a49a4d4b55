/*
 * Click listener that passes each click and its view straight on to MedDetailActivity_.onClick,
 * keeping no logic of its own.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class MedDetailButtonListener implements android.view.View.OnClickListener {
    final MedDetailActivity_ activity;

    MedDetailButtonListener(MedDetailActivity_ activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
