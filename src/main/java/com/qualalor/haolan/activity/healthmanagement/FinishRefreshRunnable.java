package com.qualalor.haolan.activity.healthmanagement;

/**
 * Posted by HealthFamilyActivity_.hideLoading: runs the superclass hideLoading on the UI thread
 * through its bridge.
 */
class FinishRefreshRunnable implements Runnable {

    final HealthFamilyActivity_ activity;

    FinishRefreshRunnable(HealthFamilyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HealthFamilyActivity_.callSuperHideLoading(activity);
    }

}
