/*
 * Captures an activity and a list when it is built. When run, it passes both to
 * HealtnIndexActivity_.callSuperShowList.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class HealthIndexLoadRunnable implements Runnable {
    final HealtnIndexActivity_ activity;
    final List dataItems;

    HealthIndexLoadRunnable(HealtnIndexActivity_ activitys, List list) {
        activity = activitys;
        dataItems = list;
    }

    public void run() {
        HealtnIndexActivity_.callSuperShowList(activity, dataItems);
    }
}
