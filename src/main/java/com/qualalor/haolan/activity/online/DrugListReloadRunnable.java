/*
 * Wraps a call to DrugListActivity_.reloadData in a Runnable, holding nothing but the activity
 * reference.
 */
package com.qualalor.haolan.activity.online;

class DrugListReloadRunnable implements Runnable {
    final DrugListActivity_ activity;
    @Override
    public void run() {
        this.activity.reloadData();
    }

    DrugListReloadRunnable(DrugListActivity_ drugListActivity_) {
        this.activity = drugListActivity_;
    }
}
