/*
 * Loads the shopping cart on the background executor by calling callSuperLoadShoppingCart for the
 * activity.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ShoppingListLoadTask extends BackgroundExecutor.Task {
    final ShoppingListActivity_ activity;

    ShoppingListLoadTask(ShoppingListActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ShoppingListActivity_.callSuperLoadShoppingCart(activity);
        } catch (Throwable throwable) {
            // Any throwable goes to the default uncaught-exception handler instead of being
            // dropped by the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
