/*
 * Sets the activity's currency to "1" and places the order by passing that field to orderCallback,
 * dismissing the dialog afterwards.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class DoctorDetailSelectOneRefreshListener implements DialogInterface.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailSelectOneRefreshListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        activity.currency = "1";
        activity.orderCallback(activity.currency);
        d.dismiss();
    }
}
