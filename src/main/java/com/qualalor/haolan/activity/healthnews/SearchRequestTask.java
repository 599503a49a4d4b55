/*
 * Background task that runs the search activity's superclass loadData for the keyword captured at
 * construction. Any Throwable goes to the worker thread's default uncaught exception handler.
 */
package com.qualalor.haolan.activity.healthnews;

import org.androidannotations.api.BackgroundExecutor;

class SearchRequestTask
    extends BackgroundExecutor.Task
{

    SearchRequestTask(HealthNewsSearchActivity_ receiver, String id, int delay, String serial, String keyword) {
        // The id, delay and serial values go unchanged to BackgroundExecutor.Task; the keyword is
        // kept for execute.
        super(id, delay, serial);
        this.receiver = receiver;
        this.keyword = keyword;
    }

    @Override
    public void execute() {
        try {
            HealthNewsSearchActivity_.superLoadData(receiver, keyword);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    final HealthNewsSearchActivity_ receiver;
    final String keyword;

}
