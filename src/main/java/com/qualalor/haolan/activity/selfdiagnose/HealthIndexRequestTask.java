/*
 * Carries the text for one detail load over to a background thread; when BackgroundExecutor calls
 * execute, the text goes to the activity unchanged.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass loadDetail with the captured id.
 */
class HealthIndexRequestTask extends BackgroundExecutor.Task {

    final HealtnIndexDetailActivity_ activity;

    final String text;

    HealthIndexRequestTask(final HealtnIndexDetailActivity_ activity, final String id, final int priority, final String executorGroup, final String text) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void execute() {
        // Any Throwable goes to the default uncaught-exception handler, so a failed load is
        // reported rather than lost inside the executor.
        try {
            HealtnIndexDetailActivity_.callSuperLoadDetail(activity, text);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
