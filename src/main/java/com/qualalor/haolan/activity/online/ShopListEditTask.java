/*
 * Runs callSuperQueryCartList for the activity on the background executor; it takes no arguments
 * beyond the task's id, delay and serial.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ShopListEditTask extends BackgroundExecutor.Task {
    final ShopListEditActivity_ activity;

    ShopListEditTask(ShopListEditActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ShopListEditActivity_.callSuperQueryCartList(activity);
        } catch (Throwable throwable) {
            // Failures are forwarded to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
