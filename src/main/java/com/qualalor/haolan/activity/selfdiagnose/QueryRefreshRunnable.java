/*
 * Runnable that only calls refresh on the stored QueryPreDescriptionActivity_ when run.
 */
package com.qualalor.haolan.activity.selfdiagnose;

class QueryRefreshRunnable implements Runnable {
    final QueryPreDescriptionActivity_ activity;

    QueryRefreshRunnable(QueryPreDescriptionActivity_ activitys) {
        activity = activitys;
    }

    public void run() {
        activity.refresh();
    }
}
