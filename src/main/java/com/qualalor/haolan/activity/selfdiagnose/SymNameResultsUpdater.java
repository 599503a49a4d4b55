/*
 * Defers callSuperShowIllnesses until run; the list is kept by reference, not copied, so changes
 * made to it before then are what the call receives.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Runnable that hands the list captured at construction to SymNameItemActivity_.callSuperShowIllnesses.
 */
class SymNameResultsUpdater implements Runnable {
   final List items;
   final SymNameItemActivity_ activity;

   SymNameResultsUpdater(SymNameItemActivity_ activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void run() {
      SymNameItemActivity_.callSuperShowIllnesses(this.activity, this.items);
   }
}
