package com.qualalor.haolan.activity.healthmanagement;

import java.util.List;

/**
 * Posted by HealthFamilyActivity_.showFamilyList: runs the superclass showFamilyList on the UI
 * thread through its bridge.
 */
class ShowChestListRunnable implements Runnable {

    final HealthFamilyActivity_ activity;

    final List list;

    ShowChestListRunnable(HealthFamilyActivity_ activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        HealthFamilyActivity_.callSuperShowFamilyList(activity, list);
    }

}
