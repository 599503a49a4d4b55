/*
 * Captures an activity and a list. When run, it passes both to
 * SearchIllActivity_.callSuperShowQuickResults.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class SearchIllListRunnable implements Runnable {
    final SearchIllActivity_ activity;
    final List dataItems;

    SearchIllListRunnable(SearchIllActivity_ activitys, List list) {
        activity = activitys;
        dataItems = list;
    }

    public void run() {
        SearchIllActivity_.callSuperShowQuickResults(activity, dataItems);
    }
}
