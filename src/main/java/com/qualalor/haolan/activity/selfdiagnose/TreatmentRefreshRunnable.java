/*
 * When run, calls initViews on the treatment activity. It carries no data of its own.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class TreatmentRefreshRunnable implements Runnable {
    final TreatmentDescriptionActivity_ activity;

    TreatmentRefreshRunnable(final TreatmentDescriptionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initViews();
    }
}
