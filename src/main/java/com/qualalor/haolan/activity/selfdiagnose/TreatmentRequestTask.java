/*
 * Loads a treatment off the caller's thread. Two strings kept at construction are handed, in
 * order, to loadTreatment through the static callSuper helper when BackgroundExecutor runs the
 * task.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass loadTreatment with two captured strings.
 */
class TreatmentRequestTask extends BackgroundExecutor.Task {

    final TreatmentDescriptionActivity_ activity;

    final String first;

    final String second;

    TreatmentRequestTask(final TreatmentDescriptionActivity_ activity, final String id, final int priority, final String executorGroup, final String first, final String second) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() {
        try {
            // Any Throwable is sent to the default uncaught-exception handler instead of being
            // lost inside the executor.
            TreatmentDescriptionActivity_.callSuperLoadTreatment(activity, first, second);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
