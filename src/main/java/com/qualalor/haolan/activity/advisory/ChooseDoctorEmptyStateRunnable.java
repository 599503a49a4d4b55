package com.qualalor.haolan.activity.advisory;

/**
 * Runnable that runs the base showEmptyState for the activity it holds.
 */
class ChooseDoctorEmptyStateRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;

     ChooseDoctorEmptyStateRunnable(final ChooseDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.callSuperShowEmptyState(activity);
     }
}
