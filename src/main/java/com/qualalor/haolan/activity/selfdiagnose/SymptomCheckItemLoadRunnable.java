/*
 * Stores an ApiResponse when built and, when run, calls showSymptomTags on the item activity
 * instance with it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import app.chat.model.ApiResponse;

class SymptomCheckItemLoadRunnable implements Runnable {
    final SymptomCheckItemActivity_ activity;

    final ApiResponse item;

    SymptomCheckItemLoadRunnable(final SymptomCheckItemActivity_ activity, final ApiResponse item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.showSymptomTags(item);
    }
}
