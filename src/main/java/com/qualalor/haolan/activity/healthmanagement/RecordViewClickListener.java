/*
 * Forwards clicks on any view it is attached to into the activity's onViewClicked, passing the
 * clicked view along.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

class RecordViewClickListener implements View.OnClickListener {

    final ElectronicMedicalRecordDetailActivity_ activity;

    RecordViewClickListener(ElectronicMedicalRecordDetailActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
