/*
 * Runnable that only calls refresh on the stored IllDetailAndTreatmentActivity_, so a refresh can
 * be scheduled as a unit of work.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class IllDetailRefreshRunnable implements Runnable {
    final IllDetailAndTreatmentActivity_ activity;

    IllDetailRefreshRunnable(IllDetailAndTreatmentActivity_ activitys) {
        activity = activitys;
    }

    public void run() {
        activity.refresh();
    }
}
