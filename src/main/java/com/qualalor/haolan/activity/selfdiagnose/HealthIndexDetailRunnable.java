package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runs the superclass dismissLoading on the detail activity when posted.
 */
class HealthIndexDetailRunnable implements Runnable {
    final HealtnIndexDetailActivity_ activity;

    HealthIndexDetailRunnable(final HealtnIndexDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HealtnIndexDetailActivity_.callSuperDismissLoading(activity);
    }
}
