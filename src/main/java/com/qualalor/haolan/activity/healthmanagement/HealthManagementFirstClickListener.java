/*
 * Forwards each click to the activity's onViewClick with the clicked View, so that method must
 * tell the views apart itself.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

class HealthManagementFirstClickListener implements View.OnClickListener {

    final HealthManagementActivity_ activity;

    HealthManagementFirstClickListener(HealthManagementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }

}
