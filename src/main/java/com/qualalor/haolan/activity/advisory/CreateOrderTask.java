/*
 * Runs the activity's base createOrder off the main thread as a BackgroundExecutor task that holds
 * only the activity; the three constructor values pass unchanged to BackgroundExecutor.Task, the
 * first as the task name.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base createOrder with no arguments.
 */
class CreateOrderTask extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    CreateOrderTask(DoctorDetailActivity_ activity, String taskName, int i, String s1) {
        super(taskName, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            DoctorDetailActivity_.callSuperCreateOrder(activity);
            return;
        }
        catch (Throwable throwable) {
            // The throwable goes to the process-wide default handler, so a failed order request is
            // reported rather than lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
