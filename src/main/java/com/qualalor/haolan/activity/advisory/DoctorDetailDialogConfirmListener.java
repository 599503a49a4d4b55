/*
 * When the dialog's confirm button is pressed, places the order through the activity's
 * orderCallback and then dismisses the dialog.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailDialogConfirmListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailDialogConfirmListener(DoctorDetailActivity activity1) {
        super();
        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The activity's currency field is read at click time, not when this listener was built.
        activity.orderCallback(activity.currency);
        dialog.dismiss();
    }
}
