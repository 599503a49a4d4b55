/*
 * Background task that, when executed, calls DrugDetailActivity_.callSuperQueryStock with its four
 * strings and boolean in the order the constructor received them, so swapping constructor
 * arguments changes what that call sees. A Throwable from the call is caught and passed to the
 * current thread's default uncaught-exception handler instead of leaving execute.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class DrugDetailTask extends BackgroundExecutor.Task {
    final DrugDetailActivity_ activity;

    final String first;

    final String second;

    final String third;

    final String fourth;

    final boolean enabled;

    DrugDetailTask(DrugDetailActivity_ activity, String id, int delay, String serial, String first, String second, String third, String fourth, boolean enabled) {
        // id, delay and serial go only to BackgroundExecutor.Task. The other arguments are kept for
        // queryStock.
        super(id, delay, serial);
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
        try {
            DrugDetailActivity_.callSuperQueryStock(this.activity, this.first, this.second, this.third, this.fourth, this.enabled);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
