/*
 * Dialog button handler that submits the order through orderCallback with the activity's current
 * currency, then dismisses the dialog.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailConfirmListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailConfirmListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // The currency is read at click time, so whichever tab listener ran last decides it.
        activity.orderCallback(activity.currency);
        d.dismiss();
    }
}
