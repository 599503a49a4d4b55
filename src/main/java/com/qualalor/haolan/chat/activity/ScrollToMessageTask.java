/*
 * Background job that takes a message id and a position, both fixed at construction, and passes
 * them to the activity's scroll routine when execute runs.
 */
package com.qualalor.haolan.chat.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that scrolls the list through doScrollToMessageInBackground, using msgId and position fixed
 * at construction.
 */
class ScrollToMessageTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final String msgId;
    final int position;
    /**
     * runnable, priority and taskName configure the base Task; msgId and position are stored for
     * execute.
     */
    ScrollToMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, String msgId, int position) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.msgId = msgId;
        this.position = position;
    }
    @Override
    public void execute() {
        try {
            activity.doScrollToMessageInBackground(msgId, position);
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            Thread thread;

            // The default uncaught exception handler receives any Throwable from the scroll call,
            // so the error surfaces instead of being dropped.
            uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
