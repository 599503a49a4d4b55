/*
 * Handles a click by finishing the detail screen and then starting HomeActivity_. finish() only
 * marks the activity to close, so the startActivity call after it still runs.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class InterpretationDetailSeventhHomeClickListener implements View.OnClickListener {

    final InterpretationOfLaboratoryTestDetailActivity activity;

    InterpretationDetailSeventhHomeClickListener(InterpretationOfLaboratoryTestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity_.class));
    }

}
