/*
 * Stores an activity and a raw List reference; run passes that List unchanged to
 * DrugDetailActivity_.callSuperShowGifts for the activity.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class DrugDetailShowListRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final List list;

    DrugDetailShowListRunnable(DrugDetailActivity_ activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperShowGifts(this.activity, this.list);
    }
}
