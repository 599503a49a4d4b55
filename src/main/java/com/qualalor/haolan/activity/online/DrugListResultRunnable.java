/*
 * Hands a result list to DrugListActivity_.showResults when run, storing the list reference
 * exactly as it was given to the constructor.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class DrugListResultRunnable implements Runnable{
    final DrugListActivity_ activity;
    final List items;
    @Override
    public void run() {
        this.activity.showResults(items);
    }

    DrugListResultRunnable(DrugListActivity_ drugListActivity_, List list) {
        this.activity = drugListActivity_;
        this.items = list;
    }

}
