/*
 * Runs callSuperUpdateCart on the androidannotations background executor, forwarding its seven
 * stored strings in constructor order.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ShopListEditSubmitTask extends BackgroundExecutor.Task {
    final ShopListEditActivity_ activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;
    final String fifthArg;
    final String sixthArg;
    final String seventhArg;

    /**
     * id, delay and serial set up the base task; the remaining seven strings are only stored for
     * execute.
     */
    ShopListEditSubmitTask(ShopListEditActivity_ activity, String id, int delay, String serial, String firstArg, String secondArg, String thirdArg, String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
        super(id, delay, serial);
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
    }

    @Override
    public void execute() {
        try {
            ShopListEditActivity_.callSuperUpdateCart(activity, firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg);
        } catch (Throwable throwable) {
            // A throwable from the update goes to the default uncaught-exception handler, so it is
            // not lost inside the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
