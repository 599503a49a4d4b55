package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base refresh when posted.
 */
class RefreshRunnable implements Runnable {
    final DoctorDetailActivity_ activity;

    RefreshRunnable(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperRefresh(activity);
    }
}
