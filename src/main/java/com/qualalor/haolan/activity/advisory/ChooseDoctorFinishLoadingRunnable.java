package com.qualalor.haolan.activity.advisory;

/**
 * Runnable that runs the base finishLoading for the activity it holds.
 */
class ChooseDoctorFinishLoadingRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;

     ChooseDoctorFinishLoadingRunnable(final ChooseDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.callSuperFinishLoading(activity);
     }
}
