/*
 * Holds a SearchResult for a MedDetailActivity_. When run, it passes both to
 * MedDetailActivity_.callSuperShowDescription.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import app.chat.model.SearchResult;

class MedDetailItemRunnable implements Runnable {
    final MedDetailActivity_ activity;
    final SearchResult item;

    MedDetailItemRunnable(MedDetailActivity_ activitys, SearchResult search) {
        activity = activitys;
        item = search;
    }

    public void run() {
        MedDetailActivity_.callSuperShowDescription(activity, item);
    }
}
