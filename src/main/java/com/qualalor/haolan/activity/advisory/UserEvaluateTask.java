/*
 * BackgroundExecutor task that passes the content string fixed at construction, with the held
 * activity, to the static callSuperSubmitEvaluate; id, delay and serial go to the Task base
 * constructor.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor.Task;

class UserEvaluateTask extends Task {
     final UserEvaluateActivity_ activity;
     final String content;

     UserEvaluateTask(final UserEvaluateActivity_ activity, final String id, int delay, final String serial, final String content) {
          super(id, delay, serial);
          this.activity = activity;
          this.content = content;
     }

     @Override
     public void execute() {
          try {
               UserEvaluateActivity_.callSuperSubmitEvaluate(UserEvaluateTask.this.activity, this.content);
               return;
          } catch (Throwable t) {
               // A thrown failure goes to the default uncaught-exception handler instead of
               // propagating out of execute.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
               return;
          }
     }
}
