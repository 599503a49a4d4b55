package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base updateDoctorContact when posted.
 */
class UpdateRunnable implements Runnable {
    final DoctorDetailActivity_ activity;
    UpdateRunnable(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperUpdateDoctorContact(activity);
    }
}
