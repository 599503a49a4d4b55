/*
 * Holds the detail activity until run, then calls the static showCallDialog helper with it. It
 * passes no other data.
 */
package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runs the superclass showCallDialog when posted.
 */
class IllDetailLoadRunnable implements Runnable {
    final IllDetailActivity_ activity;

    IllDetailLoadRunnable(final IllDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IllDetailActivity_.showCallDialog(activity);
    }
}
