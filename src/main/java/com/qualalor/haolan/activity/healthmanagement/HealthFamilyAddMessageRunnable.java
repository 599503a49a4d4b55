package com.qualalor.haolan.activity.healthmanagement;

/**
 * Carries the save result note to the superclass onSaveResult (bridge access$2600) on whichever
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
        HealthFamilyAddActivity_.access$2600(activity, message);
    }

}
