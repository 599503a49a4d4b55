/*
 * Runnable that only calls refresh on the stored MedDetailActivity_ when run.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class MedDetailRefreshRunnable implements Runnable {
    final MedDetailActivity_ activity;

    MedDetailRefreshRunnable(MedDetailActivity_ activitys) {
        activity = activitys;
    }

    public void run() {
        activity.refresh();
    }
}
