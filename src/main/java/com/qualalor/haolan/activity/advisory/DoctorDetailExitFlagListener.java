/*
 * Dismisses the dialog and sets isBackPressed on the activity, behaving the same as the close,
 * dismiss and end flag listeners.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailExitFlagListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailExitFlagListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.isBackPressed = true;
    }
}
