/*
 * Defers SearchSymActivity_.callSuperShowList until run, keeping the keyword with the list so both
 * reach the call as one pair; the list is kept by reference, not copied.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Runnable that passes its captured keyword and list to SearchSymActivity_.callSuperShowList.
 */
class SearchSymListUpdater implements Runnable {
   final String keyword;
   final List items;
   final SearchSymActivity_ activity;

   SearchSymListUpdater(SearchSymActivity_ activity, String keyword, List items) {
      this.activity = activity;
      this.keyword = keyword;
      this.items = items;
   }

   @Override
   public void run() {
      SearchSymActivity_.callSuperShowList(this.activity, this.keyword, this.items);
   }
}
