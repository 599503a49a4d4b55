/*
 * Runs the quick tag load for symptom search as a BackgroundExecutor task; the base Task uses the
 * id, delay and serial to identify, delay and sequence it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls SearchSymActivity_.callSuperLoadQuickTags. Any Throwable goes to the default
 * uncaught handler.
 */
class SearchSymLoadTask extends BackgroundExecutor.Task {
   final SearchSymActivity_ activity;

   SearchSymLoadTask(SearchSymActivity_ activity, String id, int delay, String serial) {
      super(id, delay, serial);
      this.activity = activity;
   }

   @Override
   public void execute() {
      // Because it catches Throwable and not only Exception, Errors are passed on as well.
      try {
         SearchSymActivity_.callSuperLoadQuickTags(this.activity);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }

   }
}
