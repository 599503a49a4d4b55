/*
 * Holds a list of results and, when run, passes it with the activity to accessShowDrugs, so the
 * display step can be posted for later.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class SearchDrugListUpdateRunnable implements Runnable {
    final SearchDrugListActivity_ activity;
    final List list;

    SearchDrugListUpdateRunnable(SearchDrugListActivity_ activity, List list1) {
        this.activity = activity;
        list = list1;
    }

    @Override
    public void run() {
        SearchDrugListActivity_.accessShowDrugs(activity, list);
    }
}
