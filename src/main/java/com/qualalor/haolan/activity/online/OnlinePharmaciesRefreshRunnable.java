/*
 * When run, passes group and child category lists to
 * OnlinePharmaciesClassificationActivity_.callSuperShowCategories.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class OnlinePharmaciesRefreshRunnable implements Runnable{
    final OnlinePharmaciesClassificationActivity_ activity;
    final List children;
    final List groups;
    @Override
    public void run() {
        OnlinePharmaciesClassificationActivity_.callSuperShowCategories(this.activity, groups,children);
    }

    /**
     * The constructor takes groups first, then children, and run passes them in that same order.
     */
    OnlinePharmaciesRefreshRunnable(OnlinePharmaciesClassificationActivity_ onlinePharmaciesClassificationActivity_, List list, List list1) {
        this.activity = onlinePharmaciesClassificationActivity_;
        this.groups = list;
        this.children = list1;

    }
}
