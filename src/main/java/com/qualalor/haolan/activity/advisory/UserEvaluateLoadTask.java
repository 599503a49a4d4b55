/*
 * BackgroundExecutor task that runs the static callSuperLoadUserInfo for the held activity; id,
 * delay and serial are passed unchanged to the Task base constructor.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor.Task;

class UserEvaluateLoadTask extends Task {
     final UserEvaluateActivity_ activity;

     UserEvaluateLoadTask(final UserEvaluateActivity_ activity, final String id, int delay, final String serial) {
          super(id, delay, serial);
          this.activity = activity;
     }

     @Override
     public void execute() {
          try {
               UserEvaluateActivity_.callSuperLoadUserInfo(UserEvaluateLoadTask.this.activity);
               return;
          } catch (Throwable t) {
               // Failures are routed to the default uncaught-exception handler rather than thrown
               // out of execute.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
               return;
          }
     }
}
