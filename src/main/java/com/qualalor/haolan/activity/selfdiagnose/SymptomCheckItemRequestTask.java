/*
 * Loads more symptoms off the caller's thread. The caller builds the task with the request
 * strings, and BackgroundExecutor later calls execute, which hands them on unchanged.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass loadMoreSymptoms with the captured strings.
 */
class SymptomCheckItemRequestTask extends BackgroundExecutor.Task {

    final SymptomCheckItemActivity_ activity;

    final String text;

    final String first;

    final String second;

    /**
     * The three strings keep their order from here to the helper call: text first, then first,
     * then second.
     */
    SymptomCheckItemRequestTask(final SymptomCheckItemActivity_ activity, final String id, final int priority, final String executorGroup, final String text, final String first, final String second) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.text = text;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() {
        try {
            // Errors reach the default uncaught-exception handler on this thread rather than
            // vanishing inside the executor.
            SymptomCheckItemActivity_.callSuperLoadMoreSymptoms(activity, text, first, second);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
