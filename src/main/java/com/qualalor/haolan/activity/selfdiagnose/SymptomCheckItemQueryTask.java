/*
 * Background task that calls querySymptoms on the activity instance with three strings kept from
 * construction, in the order first, second, third. Unlike the tasks that go through a static
 * callSuper helper, it calls the instance method directly.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class SymptomCheckItemQueryTask extends BackgroundExecutor.Task {

    final SymptomCheckItemActivity_ activity;

    final String first;

    final String second;

    final String third;

    SymptomCheckItemQueryTask(final SymptomCheckItemActivity_ activity, final String id, final int priority, final String executorGroup, final String first, final String second, final String third) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void execute() {
        try {
            // A Throwable from the query is given to the default uncaught-exception handler
            // instead of being dropped.
            activity.querySymptoms(first, second, third);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
