/*
 * When run, calls callSuperDismissLoading on the activity, so the loading dialog can close from a
 * posted task.
 */
package com.qualalor.haolan.activity.online;

class ShopListEditRefreshRunnable implements Runnable {
    final ShopListEditActivity_ activity;

    ShopListEditRefreshRunnable(ShopListEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShopListEditActivity_.callSuperDismissLoading(activity);
    }
}
