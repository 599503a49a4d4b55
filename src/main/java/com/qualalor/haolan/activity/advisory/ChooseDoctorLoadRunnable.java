package com.qualalor.haolan.activity.advisory;

/**
 * Runnable that runs the base finishLoading for the activity it holds.
 */
class ChooseDoctorLoadRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;

     ChooseDoctorLoadRunnable(final ChooseDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.callSuperFinishLoading(activity);
     }
}
