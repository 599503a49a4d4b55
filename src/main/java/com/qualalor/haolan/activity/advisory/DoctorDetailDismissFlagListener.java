/*
 * Dismisses the clicked dialog and sets isBackPressed on the activity; the which argument is
 * ignored, so every button behaves alike.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailDismissFlagListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailDismissFlagListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.isBackPressed = true;
    }
}
