package com.qualalor.haolan.activity.healthmanagement;

import model.HealthFamilyResult;

/**
 * Carries one HealthFamilyResult so the superclass onSaveResult gets its note
 * on whichever thread runs this runnable.
 */
class HealthFamilyAddResultRunnable implements Runnable {

    final HealthFamilyAddActivity_ activity;

    final HealthFamilyResult response;

    HealthFamilyAddResultRunnable(HealthFamilyAddActivity_ activity, HealthFamilyResult response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        HealthFamilyAddActivity_.callSuperOnSaveResult(activity, response.getResultNote());
    }

}
