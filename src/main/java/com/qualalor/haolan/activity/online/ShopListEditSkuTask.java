/*
 * Runs callSuperDeleteItems on the background executor with the string array given at
 * construction; the field keeps that same array reference.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ShopListEditSkuTask extends BackgroundExecutor.Task {
    final ShopListEditActivity_ activity;
    final String[] values;

    ShopListEditSkuTask(ShopListEditActivity_ activity, String id, int delay, String serial, String skuValues[]) {
        super(id, delay, serial);
        this.activity = activity;
        values = skuValues;
    }

    @Override
    public void execute() {
        try {
            ShopListEditActivity_.callSuperDeleteItems(activity, values);
        } catch (Throwable throwable) {
            // Errors go to the default uncaught-exception handler, not to the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
