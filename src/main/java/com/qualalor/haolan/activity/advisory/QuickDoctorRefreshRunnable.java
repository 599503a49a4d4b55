/*
 * Runnable that calls the static refreshView with the held activity whenever it is run.
 */
package com.qualalor.haolan.activity.advisory;

class QuickDoctorRefreshRunnable implements Runnable {
     final QuickDoctorActivity_ activity;

     QuickDoctorRefreshRunnable(final QuickDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          QuickDoctorActivity_.refreshView(activity);
     }
}
