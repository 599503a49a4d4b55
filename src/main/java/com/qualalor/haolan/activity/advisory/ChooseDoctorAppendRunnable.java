package com.qualalor.haolan.activity.advisory;

import java.util.List;

/**
 * Passes the list held at construction to appendDoctors; the replace case uses
 * ChooseDoctorResultRunnable.
 */
class ChooseDoctorAppendRunnable implements Runnable {
     final ChooseDoctorActivity_ activity;
     final List list;

     ChooseDoctorAppendRunnable(final ChooseDoctorActivity_ activity, final List list) {
          this.activity = activity;
          this.list = list;
     }

     @Override
     public void run() {
          ChooseDoctorActivity_.appendDoctors(activity, this.list);
     }
}
