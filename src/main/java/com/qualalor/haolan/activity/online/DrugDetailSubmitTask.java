/*
 * Background task carrying five strings that execute passes, in constructor order, to
 * DrugDetailActivity_.callSuperShareRewardPoints, so reordering constructor arguments changes what
 * that call receives. id, delay and serial configure only BackgroundExecutor.Task. A Throwable
 * from the call is caught and given to the current thread's default uncaught-exception handler
 * rather than rethrown.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class DrugDetailSubmitTask extends BackgroundExecutor.Task {
    final DrugDetailActivity_ activity;

    final String first;

    final String second;

    final String third;

    final String fourth;

    final String fifth;

    DrugDetailSubmitTask(DrugDetailActivity_ activity, String id, int delay, String serial, String first, String second, String third, String fourth, String fifth) {
        super(id, delay, serial);
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void execute() {
        try {
            DrugDetailActivity_.callSuperShareRewardPoints(this.activity, this.first, this.second, this.third, this.fourth, this.fifth);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
