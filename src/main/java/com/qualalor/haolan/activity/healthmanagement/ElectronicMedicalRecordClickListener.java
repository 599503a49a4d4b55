/*
 * Handles a click by launching ElectronicMedicalRecordDetailActivity_ for a result through the
 * hosting activity, passing its userId and tagging the launch with the REQUEST_RECORD code.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.os.Bundle;
import android.view.View;

class ElectronicMedicalRecordClickListener implements View.OnClickListener {

    /**
     * Hosting activity, read at click time, so the userId sent is the one it holds when the click
     * happens.
     */
    final ElectronicMedicalRecordActivity activity;

    ElectronicMedicalRecordClickListener(ElectronicMedicalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The extras Bundle carries userId under the "userId" key.
        Bundle intent = new Bundle();
        intent.putString("userId", this.activity.userId);
        activity.jumpNewActivityForResult(ElectronicMedicalRecordDetailActivity_.class, ElectronicMedicalRecordActivity.REQUEST_RECORD, intent);
    }

}
