/*
 * Packs one callSuperOnSearchFinished call as a Runnable so it can be handed to whatever runs it
 * later.
 */
package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runnable that only calls SearchSymActivity_.callSuperOnSearchFinished.
 */
class SearchSymRefreshRunnable implements Runnable {
   final SearchSymActivity_ activity;

   SearchSymRefreshRunnable(SearchSymActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      SearchSymActivity_.callSuperOnSearchFinished(this.activity);
   }
}
