/*
 * Background task that fetches symptoms for an illness. It stores three strings at construction
 * and, when BackgroundExecutor runs it, passes them to fetchSymsByIll in the order text, first,
 * second.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class SymNameLoadTask extends BackgroundExecutor.Task {

    final SymNameItemActivity_ activity;
    final String text;
    final String first;
    final String second;

    SymNameLoadTask(final SymNameItemActivity_ activity, final String id, final int priority, final String executorGroup, final String text, final String first, final String second) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.text = text;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() {
        try {
            // A failure goes to the default uncaught-exception handler along with the current
            // thread, so it surfaces as if it were thrown there.
            SymNameItemActivity_.callSuperFetchSymsByIll(activity, text, first, second);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
