package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Runnable that passes its captured list to SearchSymActivity_.callSuperShowList.
 */
class SearchSymListUpdater implements Runnable {
   final List items;
   final SearchSymActivity_ activity;

   SearchSymListUpdater(SearchSymActivity_ activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void run() {
      SearchSymActivity_.callSuperShowList(this.activity, this.items);
   }
}
