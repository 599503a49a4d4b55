/*
 * Runnable that calls the static loadUserInfo for the held generated activity each time it is run.
 */
package com.qualalor.haolan.activity.advisory;

class QuickDoctorLoadRunnable implements Runnable {
     final QuickDoctorActivity_ activity;

     QuickDoctorLoadRunnable(final QuickDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          QuickDoctorActivity_.loadUserInfo(QuickDoctorLoadRunnable.this.activity);
     }
}
