package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base showCollectionResult with the given code when posted.
 */
class ShowCollectionResultRunnable implements Runnable {
    final DoctorDetailActivity_ activity;
    final int tipCode;

    ShowCollectionResultRunnable(DoctorDetailActivity_ activity, int tipCode) {
        this.activity = activity;
        this.tipCode = tipCode;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperShowCollectionResult(activity, tipCode);
    }
}
