/*
 * When run, calls callSuperRefreshList on the activity, so refreshing the list can be posted as a
 * task.
 */
package com.qualalor.haolan.activity.online;

class ShoppingListRefreshRunnable implements Runnable {
    final ShoppingListActivity_ activity;

    ShoppingListRefreshRunnable(ShoppingListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShoppingListActivity_.callSuperRefreshList(activity);
    }
}
