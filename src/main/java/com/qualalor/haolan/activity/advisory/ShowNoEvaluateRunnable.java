/*
 * Holds one DoctorDetailActivity_ so that run() can later invoke the superclass showNoEvaluate
 * through its static callSuperShowNoEvaluate bridge.
 */
package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base showNoEvaluate when posted.
 */
class ShowNoEvaluateRunnable implements Runnable {
    final DoctorDetailActivity_ activity;

    ShowNoEvaluateRunnable(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperShowNoEvaluate(activity);
    }
}
