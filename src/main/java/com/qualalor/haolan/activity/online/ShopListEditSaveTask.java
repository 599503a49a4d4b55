/*
 * Runs callSuperFetchStock on the background executor, forwarding its four stored strings in
 * constructor order.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ShopListEditSaveTask extends BackgroundExecutor.Task {
    final ShopListEditActivity_ activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    /**
     * id, delay and serial configure the base executor task; the strings are kept unchanged until
     * execute runs.
     */
    ShopListEditSaveTask(ShopListEditActivity_ activity, String id, int delay, String serial, String firstArg, String secondArg, String thirdArg, String fourthArg) {
        super(id, delay, serial);
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void execute() {
        try {
            ShopListEditActivity_.callSuperFetchStock(activity, firstArg, secondArg, thirdArg, fourthArg);
        } catch (Throwable throwable) {
            // Failures reach the default uncaught-exception handler instead of being swallowed by
            // the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
