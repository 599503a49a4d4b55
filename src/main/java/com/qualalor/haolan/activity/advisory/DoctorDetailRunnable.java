package com.qualalor.haolan.activity.advisory;

/**
 * Runnable that forwards to DoctorDetailActivity_.refreshDoctorDetail for the activity it holds.
 */
class DoctorDetailRunnable implements Runnable {
     final DoctorDetailActivity_ activity;

     DoctorDetailRunnable(final DoctorDetailActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          DoctorDetailActivity_.refreshDoctorDetail(activity);
     }
}
