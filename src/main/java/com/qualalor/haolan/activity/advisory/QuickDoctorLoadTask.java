/*
 * BackgroundExecutor task that runs the static queryOrder for the held activity; id, delay and
 * serial are passed unchanged to the Task base constructor.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor.Task;

class QuickDoctorLoadTask extends Task {
     final QuickDoctorActivity_ activity;

     QuickDoctorLoadTask(final QuickDoctorActivity_ activity, final String id, int delay, final String serial) {
          super(id, delay, serial);
          this.activity = activity;
     }

     @Override
     public void execute() {
          try {
               QuickDoctorActivity_.queryOrder(QuickDoctorLoadTask.this.activity);
               return;
          } catch (Throwable t) {
               // Failures are routed to the default uncaught-exception handler rather than thrown
               // out of execute.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
               return;
          }
     }
}
