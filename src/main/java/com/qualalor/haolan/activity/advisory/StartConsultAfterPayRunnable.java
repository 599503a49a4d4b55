package com.qualalor.haolan.activity.advisory;

/**
 * Runnable that forwards to DoctorDetailActivity_.callSuperStartConsultAfterPay for the activity it holds.
 */
class StartConsultAfterPayRunnable implements Runnable {
     final DoctorDetailActivity_ activity;

     StartConsultAfterPayRunnable(final DoctorDetailActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          DoctorDetailActivity_.callSuperStartConsultAfterPay(activity);
     }
}
