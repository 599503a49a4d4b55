/*
 * Defers callSuperShowDetail until run; the SearchResult is kept by reference, not copied, so any
 * change to it before then is what the call receives.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import app.chat.model.SearchResult;

/**
 * Runnable that hands the SearchResult captured at construction to
 * SearchSymDetailActivity_.callSuperShowDetail.
 */
class SymDetailShowRunnable implements Runnable {
   final SearchResult result;
   final SearchSymDetailActivity_ activity;

   SymDetailShowRunnable(SearchSymDetailActivity_ activity, SearchResult result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void run() {
      SearchSymDetailActivity_.callSuperShowDetail(this.activity, this.result);
   }
}
