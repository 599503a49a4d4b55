package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base loadData when posted.
 */
class LoadDataRunnable implements Runnable {
    final DoctorDetailActivity_ activity;

    LoadDataRunnable(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperLoadData(activity);
    }
}
