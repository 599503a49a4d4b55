/*
 * Wraps a call to DrugListActivity_.updateData in a Runnable, holding nothing but the activity
 * reference.
 */
package com.qualalor.haolan.activity.online;

class DrugListUpdateRunnable implements Runnable{
    final DrugListActivity_ activity;
    @Override
    public void run() {
        this.activity.updateData();
    }

    DrugListUpdateRunnable(DrugListActivity_ drugListActivity_) {
        this.activity = drugListActivity_;
    }
}
