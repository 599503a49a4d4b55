/*
 * BackgroundExecutor task that runs the static syncOrderStatus for the held activity; id, delay
 * and serial are passed unchanged to the Task base constructor.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor.Task;

class QuickDoctorSyncTask extends Task {
     final QuickDoctorActivity_ activity;

     QuickDoctorSyncTask(final QuickDoctorActivity_ activity, final String id, int delay, final String serial) {
          super(id, delay, serial);
          this.activity = activity;
     }

     @Override
     public void execute() {
          try {
               QuickDoctorActivity_.syncOrderStatus(QuickDoctorSyncTask.this.activity);
               return;
          } catch (Throwable t) {
               // Failures are routed to the default uncaught-exception handler rather than thrown
               // out of execute.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
               return;
          }
     }
}
