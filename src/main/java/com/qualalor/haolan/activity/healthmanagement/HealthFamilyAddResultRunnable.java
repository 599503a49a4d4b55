package com.qualalor.haolan.activity.healthmanagement;

import model.HealthFamilyResult;

/**
 * Carries one HealthFamilyResult so handleResult gets it on whichever thread runs this runnable.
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
        activity.handleResult(response);
    }

}
