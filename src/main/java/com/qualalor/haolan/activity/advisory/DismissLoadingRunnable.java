/*
 * Posted by DoctorDetailActivity_.dismissLoading to the main looper, so the base dismissLoading
 * runs on the UI thread, not the caller's.
 */
package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base dismissLoading when posted.
 */
class DismissLoadingRunnable implements Runnable {
    final DoctorDetailActivity_ activity;

    DismissLoadingRunnable(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperDismissLoading(activity);
    }
}
