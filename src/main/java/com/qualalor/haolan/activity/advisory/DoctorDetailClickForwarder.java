/*
 * Hands every click on the view it is attached to straight to the activity's own onClick, which
 * does the handling.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class DoctorDetailClickForwarder implements View.OnClickListener {
    final DoctorDetailActivity_ activity;

    DoctorDetailClickForwarder(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
