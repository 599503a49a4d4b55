package com.qualalor.haolan.activity.healthmanagement;

/**
 * Posted by HealthFamilyActivity_.showEmptyState: runs the superclass showEmptyState on the UI
 * thread through its bridge.
 */
class RefreshListRunnable implements Runnable {

    final HealthFamilyActivity_ activity;

    RefreshListRunnable(HealthFamilyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HealthFamilyActivity_.callSuperShowEmptyState(activity);
    }

}
