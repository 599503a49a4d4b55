/*
 * Background job that sends a message by passing the participant, group and message stored at
 * construction to doSendMessageInBackground. A Throwable from the send is routed to the default
 * uncaught exception handler.
 */
package com.qualalor.haolan.chat.activity;

import com.easemob.chat.EMMessage;
import com.qualalor.haolan.chat.domian.ChatGroup;
import com.qualalor.haolan.chat.domian.Participant;

import org.androidannotations.api.BackgroundExecutor;

class SendMessageTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final Participant participant;
    final ChatGroup group;
    final EMMessage message;
    /**
     * runnable, priority and taskName go to the base Task for scheduling; the other three
     * arguments are held for execute.
     */
    SendMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, Participant participant, ChatGroup group, EMMessage message) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.participant = participant;
        this.group = group;
        this.message = message;
    }
    @Override
    public void execute() {
        try {
            activity.doSendMessageInBackground(participant, group, message);
        } catch (Throwable throwable) {
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            java.lang.Thread thread;

            // Reporting through the current thread's default handler makes a failed send surface
            // as an uncaught error instead of ending silently in this catch block.
            uncaughtexceptionhandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
            thread = java.lang.Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
