/*
 * When run, passes a category list to OnlinePharmacyActivity_.callSuperShowCategories, holding
 * just the activity and that list.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class OnlinePharmacyRefreshRunnable implements Runnable{
    final OnlinePharmacyActivity_ activity;
    final List items;
    @Override
    public void run() {
        OnlinePharmacyActivity_.callSuperShowCategories(activity, items);
    }

    OnlinePharmacyRefreshRunnable(OnlinePharmacyActivity_ onlinePharmacyActivity_, List list) {
        this.activity = onlinePharmacyActivity_;
        this.items = list;
       
    }
}
