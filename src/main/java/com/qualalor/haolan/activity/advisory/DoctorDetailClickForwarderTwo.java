/*
 * Forwards clicks to the activity's onClick exactly as DoctorDetailClickForwarder does; the
 * explicit super() call changes nothing.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class DoctorDetailClickForwarderTwo implements View.OnClickListener {
    final DoctorDetailActivity_ activity;

    DoctorDetailClickForwarderTwo(DoctorDetailActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
