/*
 * Captures an activity, a query text and a list. When run, it passes them to
 * SearchIllActivity_.callSuperShowQueryResults.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class SearchIllQueryRunnable implements Runnable {
    final SearchIllActivity_ activity;
    final List list;
    final String text;

    /**
     * The constructor takes the text before the list, the same order in which run passes them on.
     */
    SearchIllQueryRunnable(SearchIllActivity_ activitys, String s,
                           List list1) {
        activity = activitys;
        text = s;
        list = list1;
    }

    public void run() {
        SearchIllActivity_.callSuperShowQueryResults(activity, text, list);
    }
}
