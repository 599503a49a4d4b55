/*
 * BackgroundExecutor task that runs TagsActivity_.superLoadTags off the UI thread. Any Throwable,
 * including one from the network call, goes to the default uncaught exception handler instead of
 * being lost in the executor.
 */
package com.qualalor.haolan.activity;

import org.androidannotations.api.BackgroundExecutor;

class LoadTask extends BackgroundExecutor.Task {
    final TagsActivity_ activity;
    LoadTask(TagsActivity_ activity, String threadName, int priority, String tag) {
        super(threadName, priority, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadTags();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
