package com.qualalor.haolan.activity.healthmanagement;

/**
 * Carries the save result note to the superclass onSaveResult on whichever
 * thread runs this runnable.
 */
class HealthFamilyAddMessageRunnable implements Runnable {

    final HealthFamilyAddActivity_ activity;

    final String message;

    HealthFamilyAddMessageRunnable(HealthFamilyAddActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        HealthFamilyAddActivity_.callSuperOnSaveResult(activity, message);
    }

}
