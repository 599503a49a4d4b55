package com.qualalor.haolan.activity.online;

/**
 * Calls loadRegionData when run. No state is captured.
 */
class DrugDetailRefreshRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    DrugDetailRefreshRunnable(DrugDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadRegionData();
    }
}
