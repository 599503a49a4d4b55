/*
 * Wraps a call to DrugListActivity_.loadData in a Runnable, holding nothing but the activity
 * reference.
 */
package com.qualalor.haolan.activity.online;

class DrugListLoadRunnable implements Runnable{
    final DrugListActivity_ activity;
    @Override
    public void run() {
        this.activity.loadData();
    }

    DrugListLoadRunnable(DrugListActivity_ drugListActivity_) {
        this.activity = drugListActivity_;
    }
}
