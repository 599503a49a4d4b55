/*
 * When run, calls callSuperDismissProgress on the activity, so the progress indicator can close
 * from a posted task.
 */
package com.qualalor.haolan.activity.online;

class ShoppingListReloadRunnable implements Runnable {
    final ShoppingListActivity_ activity;

    ShoppingListReloadRunnable(ShoppingListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShoppingListActivity_.callSuperDismissProgress(activity);
    }
}
