/*
 * Background task that, when BackgroundExecutor runs it, passes a single string item to
 * DividentDetailActivity_.queryDividents for the held activity.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class DividendDetailMessageTask
    extends BackgroundExecutor.Task
{

    DividendDetailMessageTask(DividentDetailActivity_ activity, String tag, int id, String reason, String item) {
        super(tag, id, reason);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void execute() {
        try {
            DividentDetailActivity_.queryDividents(activity, item);
        } catch (Throwable throwable) {
            // Throwables are routed to the current thread's default uncaught-exception handler
            // instead of escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final DividentDetailActivity_ activity;
    final String item;
}
