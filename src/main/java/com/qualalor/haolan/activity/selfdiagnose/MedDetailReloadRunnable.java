/*
 * Runnable that only calls reload on the stored MedDetailActivity_ when run.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class MedDetailReloadRunnable implements Runnable {
    final MedDetailActivity_ activity;

    MedDetailReloadRunnable(MedDetailActivity_ activitys) {
        activity = activitys;
    }

    public void run() {
        activity.reload();
    }
}
