package com.qualalor.haolan.activity.advisory;

/**
 * Runnable that runs the base showEmptyState for the activity it holds.
 */
class ChooseDoctorRefreshRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;

     ChooseDoctorRefreshRunnable(final ChooseDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.callSuperShowEmptyState(activity);
     }
}
