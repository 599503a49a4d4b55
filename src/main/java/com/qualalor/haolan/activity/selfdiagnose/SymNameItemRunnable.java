/*
 * Keeps one ApiResponse from construction until run, then hands that same object to the activity's
 * static showSymptoms helper.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import app.chat.model.ApiResponse;

class SymNameItemRunnable implements Runnable {
    final SymNameItemActivity_ activity;
    final ApiResponse item;

    SymNameItemRunnable(final SymNameItemActivity_ activity, final ApiResponse item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        SymNameItemActivity_.callSuperShowSymptoms(activity, item);
    }
}
