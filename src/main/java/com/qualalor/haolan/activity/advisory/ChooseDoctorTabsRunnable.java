package com.qualalor.haolan.activity.advisory;

import java.util.List;

/**
 * Passes the department tabs held at construction to the base showTabs; the doctor list goes
 * through ChooseDoctorResultRunnable.
 */
class ChooseDoctorTabsRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;
     final List list;

     ChooseDoctorTabsRunnable(final ChooseDoctorActivity_ activity, final List list) {
          this.activity = activity;
          this.list = list;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.callSuperShowTabs(activity, this.list);
     }
}
