/*
 * Runs the activity's initialization work, doInitInBackground, when the BackgroundExecutor calls
 * execute. A Throwable thrown by that work is caught and handed to the default uncaught exception
 * handler on the current thread.
 */
package com.qualalor.haolan.chat.activity;

import org.androidannotations.api.BackgroundExecutor;

class ChatInitTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    /**
     * runnable, priority and taskName go unchanged to the base Task, which uses them to schedule
     * and identify the job.
     */
    ChatInitTask(ChatActivity_ activity, String runnable, int priority, String taskName) {
        super(runnable, priority, taskName);
        this.activity = activity;
    }
    @Override
    public void execute() {
        try {
            activity.doInitInBackground();
        } catch (Throwable throwable) {
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            java.lang.Thread thread;

            uncaughtexceptionhandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
            thread = java.lang.Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
