package com.qualalor.haolan.activity.advisory;

import java.util.List;

/**
 * Runs the base bindEvaluates with the captured list when posted.
 */
class BindEvaluatesRunnable implements Runnable {
    final DoctorDetailActivity_ activity;

    final List items;

    BindEvaluatesRunnable(DoctorDetailActivity_ activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperBindEvaluates(activity, items);
    }
}
