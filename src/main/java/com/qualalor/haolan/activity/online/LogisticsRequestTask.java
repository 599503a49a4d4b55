/*
 * Runs LogisticsActivity_.callSuperQueryLogistics for one order id as an AndroidAnnotations
 * background task.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class LogisticsRequestTask extends BackgroundExecutor.Task {

    @Override
    public void execute() {
        try {
            LogisticsActivity_.callSuperQueryLogistics(this.activity, this.orderId);
        }
        catch(java.lang.Throwable throwable) {
            // A throwable from the query goes to the default uncaught exception handler rather
            // than being swallowed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }


    final LogisticsActivity_ activity;

    final String orderId;
    /**
     * The first three arguments configure BackgroundExecutor.Task as task id, delay and serial
     * key; the last is the order id to query.
     */
    LogisticsRequestTask(LogisticsActivity_ logisticsActivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
        this.activity = logisticsActivity_;
        this.orderId = s2;
    }
}
