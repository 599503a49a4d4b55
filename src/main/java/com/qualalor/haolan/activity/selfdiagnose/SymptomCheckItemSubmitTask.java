/*
 * Background task that loads illnesses by body part. Five strings are fixed at construction and,
 * when BackgroundExecutor runs the task, passed unchanged to loadIllByPart through the activity's
 * static callSuper helper.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class SymptomCheckItemSubmitTask extends BackgroundExecutor.Task {

    final SymptomCheckItemActivity_ activity;

    final String first;

    final String second;

    final String third;

    final String fourth;

    final String fifth;

    /**
     * Argument order matters: first to fifth map position for position onto the helper's five
     * parameters, so swapping two here swaps them in the request.
     */
    SymptomCheckItemSubmitTask(final SymptomCheckItemActivity_ activity, final String id, final int priority, final String executorGroup, final String first, final String second, final String third, final String fourth, final String fifth) {
        super(id, priority, executorGroup);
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
            // A failure is passed on to the default uncaught-exception handler instead of staying
            // inside the executor.
            SymptomCheckItemActivity_.callSuperLoadIllByPart(activity, first, second, third, fourth, fifth);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
