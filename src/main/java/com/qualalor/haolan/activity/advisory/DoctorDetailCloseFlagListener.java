/*
 * Dialog button handler that dismisses the dialog and then sets the activity's isBackPressed flag,
 * without touching any other activity state.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailCloseFlagListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailCloseFlagListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.isBackPressed = true;
    }
}
