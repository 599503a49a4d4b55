/*
 * Keeps an activity and an int; run passes that int to DrugDetailActivity_.callSuperOnCartResult
 * for the activity.
 */
package com.qualalor.haolan.activity.online;

class DrugDetailIntRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final int position;

    DrugDetailIntRunnable(DrugDetailActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperOnCartResult(this.activity, this.position);
    }
}
