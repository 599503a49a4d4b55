package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls callSuperSearchInBackground with the keyword fixed at construction. Failures reach
 * the default uncaught handler.
 */
class SearchSymQueryTask extends BackgroundExecutor.Task {
   final String keyword;
   final SearchSymActivity_ activity;

   SearchSymQueryTask(SearchSymActivity_ activity, String id, int delay, String serial, String keyword) {
      super(id, delay, serial);
      this.activity = activity;
      this.keyword = keyword;
   }

   @Override
   public void execute() {
      try {
         SearchSymActivity_.callSuperSearchInBackground(this.activity, this.keyword);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }

   }
}
