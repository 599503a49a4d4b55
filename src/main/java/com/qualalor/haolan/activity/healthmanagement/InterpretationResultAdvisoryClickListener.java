/*
 * Opens AdvisoryDoctorActivity from the lab result screen when clicked. Unlike the home listener,
 * it does not finish the result screen, so the back button returns to it.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;

class InterpretationResultAdvisoryClickListener implements View.OnClickListener {

    final InterpretationOfLaboratoryTestResultActivity activity;

    InterpretationResultAdvisoryClickListener(InterpretationOfLaboratoryTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AdvisoryDoctorActivity.class);
        activity.startActivity(intent);
    }

}
