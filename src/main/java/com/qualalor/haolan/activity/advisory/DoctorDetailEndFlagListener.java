/*
 * Dialog click handler that closes the dialog, then sets the activity's isBackPressed to true,
 * whichever button was pressed.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailEndFlagListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailEndFlagListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.isBackPressed = true;
    }
}
