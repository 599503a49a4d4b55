/*
 * Packs one callSuperShowCallDialog call as a Runnable, so it can be posted to run later on
 * whatever thread the poster chooses.
 */
package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runnable that only calls SearchSymDetailActivity_.callSuperShowCallDialog.
 */
class SymDetailRefreshRunnable implements Runnable {
   final SearchSymDetailActivity_ activity;

   SymDetailRefreshRunnable(SearchSymDetailActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      SearchSymDetailActivity_.callSuperShowCallDialog(this.activity);
   }
}
