package com.qualalor.haolan.activity.advisory;

import java.util.List;

/**
 * Passes the list held at construction to showDoctors; the department tabs go through
 * ChooseDoctorTabsRunnable.
 */
class ChooseDoctorResultRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;
     final List list;

     ChooseDoctorResultRunnable(final ChooseDoctorActivity_ activity, final List list) {
          this.activity = activity;
          this.list = list;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.showDoctors(activity, this.list);
     }
}
