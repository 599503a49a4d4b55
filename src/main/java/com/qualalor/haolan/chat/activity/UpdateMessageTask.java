/*
 * Background job that hands the participant and msgId fixed at construction to the activity's
 * update routine when execute runs. Any Throwable goes to the default uncaught exception handler.
 */
package com.qualalor.haolan.chat.activity;

import com.qualalor.haolan.chat.domian.Participant;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that updates messages through doUpdateMessageInBackground, using the participant and msgId
 * captured at construction.
 */
class UpdateMessageTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final Participant participant;
    final String msgId;
    /**
     * runnable, priority and taskName go unchanged to the base Task; participant and msgId are
     * kept for execute.
     */
    UpdateMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, Participant participant, String msgId) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.participant = participant;
        this.msgId = msgId;
    }
    @Override
    public void execute() {
        try {
            activity.doUpdateMessageInBackground(participant, msgId);
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            Thread thread;

            // Passing the error to the thread's default handler reports it as an uncaught failure
            // instead of letting this catch block absorb it.
            uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
