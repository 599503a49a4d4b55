/*
 * Refreshes the message list by calling doRefreshListInBackground when the BackgroundExecutor runs
 * this task. A Throwable from that call goes to the default uncaught exception handler of the
 * current thread, so the failure is reported rather than swallowed.
 */
package com.qualalor.haolan.chat.activity;

import org.androidannotations.api.BackgroundExecutor;

class RefreshListTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    RefreshListTask(ChatActivity_ activity, String runnable, int priority, String taskName) {
        super(runnable, priority, taskName);
        this.activity = activity;
    }
    @Override
    public void execute() {
        try {
            activity.doRefreshListInBackground();
        } catch (Throwable throwable) {
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            java.lang.Thread thread;

            uncaughtexceptionhandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
            thread = java.lang.Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
