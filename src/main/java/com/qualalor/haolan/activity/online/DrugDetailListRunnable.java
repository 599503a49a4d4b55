/*
 * Stores an activity and a raw List reference; run passes that same List to
 * DrugDetailActivity_.callSuperSetBannerImages for the activity.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class DrugDetailListRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final List items;

    DrugDetailListRunnable(DrugDetailActivity_ activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperSetBannerImages(this.activity, this.items);
    }
}
