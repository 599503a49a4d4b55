package com.qualalor.haolan.chat.activity;

import ei.a_2;

/**
 * Task that loads history through doLoadHistoryInBackground.
 */
class LoadHistoryTask extends a_2.a_3 {
    final ChatActivity_ activity;
    LoadHistoryTask(ChatActivity_ activity, String runnable, int priority, String taskName) {
        super(runnable, priority, taskName);
        this.activity = activity;
    }
    @Override
    public void a() {
        // Any Throwable from loading goes to the current thread's default uncaught exception
        // handler.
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
