/*
 * BackgroundExecutor task that runs the static cancelOrder with the held activity and the payload
 * string fixed at construction; id, delay and serial go to the Task base constructor.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor.Task;

class QuickDoctorSubmitTask extends Task {
     final QuickDoctorActivity_ activity;
     final String payload;

     QuickDoctorSubmitTask(final QuickDoctorActivity_ activity, final String id, final int delay, final String serial, final String payload) {
          super(id, delay, serial);
          this.activity = activity;
          this.payload = payload;
     }

     @Override
     public void execute() {
          try {
               QuickDoctorActivity_.cancelOrder(QuickDoctorSubmitTask.this.activity, this.payload);
               return;
          } catch (Throwable t) {
               // A thrown failure is passed to the default uncaught-exception handler instead of
               // propagating, so the executor sees a normal return.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
               return;
          }
     }
}
