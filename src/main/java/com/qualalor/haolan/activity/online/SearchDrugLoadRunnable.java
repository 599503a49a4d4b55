/*
 * When run, tells the activity through accessShowEmptyState to show its empty state; it carries no
 * data of its own.
 */
package com.qualalor.haolan.activity.online;

class SearchDrugLoadRunnable implements Runnable {
    final SearchDrugListActivity_ activity;

    SearchDrugLoadRunnable(SearchDrugListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchDrugListActivity_.accessShowEmptyState(activity);
    }
}
