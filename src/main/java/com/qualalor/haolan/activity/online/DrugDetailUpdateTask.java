/*
 * Background task whose execute passes its seven strings, in constructor order, to
 * DrugDetailActivity_.callSuperAddToShoppingCart; positions matter, since swapping two constructor
 * arguments changes what that call receives. id, delay and serial go only to
 * BackgroundExecutor.Task, and a Throwable from the call is handed to the current thread's default
 * uncaught-exception handler.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class DrugDetailUpdateTask extends BackgroundExecutor.Task {
    final DrugDetailActivity_ activity;

    final String first;

    final String second;

    final String third;

    final String fourth;

    final String fifth;

    final String sixth;

    final String seventh;

    DrugDetailUpdateTask(DrugDetailActivity_ activity, String id, int delay, String serial, String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
        super(id, delay, serial);
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public void execute() {
        try {
            DrugDetailActivity_.callSuperAddToShoppingCart(this.activity, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
