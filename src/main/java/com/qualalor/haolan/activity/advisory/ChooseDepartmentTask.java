/*
 * BackgroundExecutor task that runs the static loadDepartments for the held activity; id, delay
 * and serial go unchanged to the Task base constructor.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor.Task;

class ChooseDepartmentTask extends Task {
     final ChooseDepartmentActivity_ activity;

     ChooseDepartmentTask(final ChooseDepartmentActivity_ activity, final String id, int delay, final String serial) {
          super(id, delay, serial);
          this.activity = activity;
     }   

     @Override
     public void execute() {
          try {
               ChooseDepartmentActivity_.loadDepartments(activity);
               return;
          } catch (Throwable t) {
               // Any failure, errors included, is handed to the default uncaught-exception handler
               // instead of leaving execute as a throw.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
               return;
          }
     }
}
