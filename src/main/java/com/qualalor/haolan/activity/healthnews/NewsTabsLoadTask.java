/*
 * Background executor task that runs the superclass loadData of a NewsTabsFragmentActivity_. Any
 * Throwable it throws goes to the thread's default uncaught exception handler instead of being
 * lost in the executor.
 */
package com.qualalor.haolan.activity.healthnews;

import org.androidannotations.api.BackgroundExecutor;

class NewsTabsLoadTask
    extends BackgroundExecutor.Task
{

    NewsTabsLoadTask(NewsTabsFragmentActivity_ receiver, String id, int delay, String serial) {
        // The id, delay and serial values go unchanged to BackgroundExecutor.Task.
        super(id, delay, serial);
        this.receiver = receiver;
    }

    @Override
    public void execute() {
        try {
            NewsTabsFragmentActivity_.superLoadData(receiver);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    final NewsTabsFragmentActivity_ receiver;

}
