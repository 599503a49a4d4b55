/*
 * Runnable that only calls refresh on the stored PrescriptionActivity_ when run.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class PrescriptionRefreshRunnable implements Runnable {
    final PrescriptionActivity_ activity;

    PrescriptionRefreshRunnable(PrescriptionActivity_ activitys) {
        activity = activitys;
    }

    public void run() {
        activity.refresh();
    }
}
