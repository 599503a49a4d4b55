/*
 * Background job that sends a message again. The activity, content, participant, group and message
 * are fixed when the task is built, so later changes to the activity's state do not alter what
 * execute passes on.
 */
package com.qualalor.haolan.chat.activity;

import com.easemob.chat.EMMessage;
import com.qualalor.haolan.chat.domian.ChatGroup;
import com.qualalor.haolan.chat.domian.Participant;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that resends a message through doResendMessageInBackground, using the content, participant,
 * group and message captured at construction.
 */
class ResendMessageTask extends BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final String content;
    final Participant participant;
    final ChatGroup group;
    final EMMessage message;
    /**
     * runnable, priority and taskName configure the base Task; the remaining four arguments are
     * stored and passed in the same order to doResendMessageInBackground.
     */
    ResendMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, String content, Participant participant, ChatGroup group, EMMessage message) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.content = content;
        this.participant = participant;
        this.group = group;
        this.message = message;
    }
    @Override
    public void execute() {
        try {
            activity.doResendMessageInBackground(content, participant, group, message);
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            Thread thread;

            // A Throwable from the resend is handed to the thread's default uncaught exception
            // handler, so the failure is reported instead of disappearing inside this catch.
            uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
