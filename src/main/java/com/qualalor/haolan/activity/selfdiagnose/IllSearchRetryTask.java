package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls SearchIllActivity_.callSuperQuickQueryIll. The id, delay and serial go to the
 * runner unchanged.
 */
class IllSearchRetryTask extends BackgroundExecutor.Task {
   final SearchIllActivity_ activity;

   IllSearchRetryTask(SearchIllActivity_ activity, String id, int delay, String serial) {
      super(id, delay, serial);
      this.activity = activity;
   }

   @Override
   public void execute() {
      try {
         SearchIllActivity_.callSuperQuickQueryIll(this.activity);
      } catch (Throwable e) {
         // Throwable is caught, so even an Error goes to the default uncaught handler instead of
         // escaping execute().
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }

   }
}
