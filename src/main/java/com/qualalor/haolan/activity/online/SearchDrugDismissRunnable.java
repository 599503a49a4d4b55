/*
 * Wraps the activity's loading-dismiss call in a Runnable so it can be handed off and run later.
 */
package com.qualalor.haolan.activity.online;

class SearchDrugDismissRunnable implements Runnable {
    final SearchDrugListActivity_ activity;

    SearchDrugDismissRunnable(SearchDrugListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchDrugListActivity_.accessDismissLoading(activity);
    }
}
