package com.qualalor.haolan.activity.advisory;

import java.util.List;

/**
 * Runs the base showList with the captured list when posted.
 */
class ShowListRunnable implements Runnable {
    final DoctorDetailActivity_ activity;

    final List items;

    ShowListRunnable(DoctorDetailActivity_ activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperShowList(activity, items);
    }
}
