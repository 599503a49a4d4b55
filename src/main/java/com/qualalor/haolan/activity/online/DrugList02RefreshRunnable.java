/*
 * When run, calls refreshList on the DrugListActivity02_ it was built with; it holds no other
 * state.
 */
package com.qualalor.haolan.activity.online;

class DrugList02RefreshRunnable implements Runnable{
    final DrugListActivity02_ this$0;
    @Override
    public void run() {
        this$0.refreshList();
    }

    DrugList02RefreshRunnable(DrugListActivity02_ drugListActivity02_) {
      this.this$0 = drugListActivity02_;
    }
}
