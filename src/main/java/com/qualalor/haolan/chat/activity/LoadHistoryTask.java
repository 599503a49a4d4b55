/*
 * Loads chat history in the background by calling doLoadHistoryInBackground when the
 * BackgroundExecutor runs this task. Any Throwable it throws is passed to the default uncaught
 * exception handler of the running thread instead of being lost.
 */
package com.qualalor.haolan.chat.activity;

import org.androidannotations.api.BackgroundExecutor;

class LoadHistoryTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    LoadHistoryTask(ChatActivity_ activity, String runnable, int priority, String taskName) {
        super(runnable, priority, taskName);
        this.activity = activity;
    }
    @Override
    public void execute() {
        try {
            activity.doLoadHistoryInBackground();
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            Thread thread;

            uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
