/*
 * Runs the illness query on a BackgroundExecutor thread, keeping keyword, key type and result list
 * as fields so the later call uses the values from the moment the task was built.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls callSuperQueryIll with the keyword, key type and list fixed when the task
 * was built.
 */
class IllSearchQueryTask extends BackgroundExecutor.Task {
   final String keyword;
   final String keyType;
   /**
    * The list is held by reference, not copied, so changes the caller makes before the task runs
    * are visible to it.
    */
   final List items;
   final SearchIllActivity_ activity;

   IllSearchQueryTask(SearchIllActivity_ activity, String id, int delay, String serial, String keyword, String keyType, List items) {
      super(id, delay, serial);
      this.activity = activity;
      this.keyword = keyword;
      this.keyType = keyType;
      this.items = items;
   }

   @Override
   public void execute() {
      try {
         SearchIllActivity_.callSuperQueryIll(this.activity, this.keyword, this.keyType, this.items);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }

   }
}
