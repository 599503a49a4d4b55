/*
 * Carries a tags response to the main thread and, when run, hands it to
 * TagsActivity_.superShowTags so the inherited display code runs.
 */
package com.qualalor.haolan.activity;

import app.chat.model.ApiResponse;

class DeliverResultRunnable implements Runnable {
    final TagsActivity_ activity;
    final ApiResponse result;
    DeliverResultRunnable(TagsActivity_ activity,  ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.superShowTags(result);
    }
}
