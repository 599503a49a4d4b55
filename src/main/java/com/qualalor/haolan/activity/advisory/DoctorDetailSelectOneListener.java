/*
 * Dialog handler that forces currency "1", places the order with that value, then dismisses the
 * dialog.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailSelectOneListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailSelectOneListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Assigned first so the activity's field agrees with what orderCallback receives.
        activity.currency = "1";
        activity.orderCallback("1");
        d.dismiss();
    }
}
