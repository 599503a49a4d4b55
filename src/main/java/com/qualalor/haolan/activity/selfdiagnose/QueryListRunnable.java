/*
 * Captures an activity and two lists. When run, it passes all three in the same order to
 * QueryPreDescriptionActivity_.callSuperShowPreDescriptions.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class QueryListRunnable implements Runnable {
    final QueryPreDescriptionActivity_ activity;
    final List list;
    final List temp;

    QueryListRunnable(QueryPreDescriptionActivity_ activitys, List list1,
                      List list2) {
        activity = activitys;
        list = list1;
        temp = list2;
    }

    public void run() {
        QueryPreDescriptionActivity_.callSuperShowPreDescriptions(activity, list, temp);
    }
}
