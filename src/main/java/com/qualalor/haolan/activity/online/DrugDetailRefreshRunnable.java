package com.qualalor.haolan.activity.online;

/**
 * Calls dismissLoading when run. No state is captured.
 */
class DrugDetailRefreshRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    DrugDetailRefreshRunnable(DrugDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperDismissLoading(this.activity);
    }
}
