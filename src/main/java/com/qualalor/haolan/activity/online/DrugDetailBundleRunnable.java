package com.qualalor.haolan.activity.online;

import android.os.Bundle;

/**
 * Hands the bundle captured at construction to doShareToQzone when run.
 */
class DrugDetailBundleRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final Bundle bundle;

    DrugDetailBundleRunnable(DrugDetailActivity_ activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperDoShareToQzone(this.activity, this.bundle);
    }
}
