/*
 * Background task whose execute passes the stored participant and msgId to the activity's delete
 * routine.
 */
package com.qualalor.haolan.chat.activity;

import com.qualalor.haolan.chat.domian.Participant;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that deletes messages through doDeleteMessageInBackground, using the participant and msgId
 * captured at construction.
 */
class DeleteMessageTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final Participant participant;
    final String msgId;
    /**
     * runnable, priority and taskName go unchanged to the base Task; participant and msgId are
     * kept for execute.
     */
    DeleteMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, Participant participant, String msgId) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.participant = participant;
        this.msgId = msgId;
    }
    @Override
    public void execute() {
        try {
            activity.doDeleteMessageInBackground(participant, msgId);
        } catch (Throwable throwable) {
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            java.lang.Thread thread;

            // Passing the Throwable to the default handler for the current thread reports the
            // failure as an uncaught error instead of letting this catch block hide it.
            uncaughtexceptionhandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
            thread = java.lang.Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
