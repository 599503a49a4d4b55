/*
 * When run, calls accessStopRefreshing on the activity, so ending the refresh can be posted as a
 * task.
 */
package com.qualalor.haolan.activity.online;

class SearchDrugRefreshRunnable implements Runnable {
    final SearchDrugListActivity_ activity;

    SearchDrugRefreshRunnable(SearchDrugListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchDrugListActivity_.accessStopRefreshing(activity);
    }
}
