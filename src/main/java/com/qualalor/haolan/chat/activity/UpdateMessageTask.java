package com.qualalor.haolan.chat.activity;

import com.qualalor.haolan.chat.domian.Participant;

import ei.a_2;

/**
 * Task that updates messages through doUpdateMessageInBackground, using the participant and text
 * captured at construction.
 */
class UpdateMessageTask extends a_2.a_3 {
    final ChatActivity_ activity;
    final Participant participant;
    final String text;
    UpdateMessageTask(ChatActivity_ activity, String runnable, int priority, String taskName, Participant participant, String text) {
        super(runnable, priority, taskName);
        this.activity = activity;
        this.participant = participant;
        this.text = text;
    }
    @Override
    public void a() {
        // Any Throwable from updating is passed to the current thread's default uncaught exception
        // handler.
        try {
            activity.doUpdateMessageInBackground(participant, text);
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler uncaughtexceptionhandler;
            Thread thread;

            uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
