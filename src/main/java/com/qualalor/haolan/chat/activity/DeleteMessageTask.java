package com.qualalor.haolan.chat.activity;

import com.qualalor.haolan.chat.domian.Participant;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that deletes messages through doDeleteMessageInBackground, using the participant and text
 * captured at construction.
 */
class DeleteMessageTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final Participant participant;
    final String text;
    DeleteMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, Participant participant, String text) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.participant = participant;
        this.text = text;
    }
    @Override
    public void execute() {
        // Any Throwable from deleting goes to the current thread's default uncaught exception
        // handler.
        try {
            activity.doDeleteMessageInBackground(participant, text);
        } catch (Throwable throwable) {
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            java.lang.Thread thread;

            uncaughtexceptionhandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
            thread = java.lang.Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
