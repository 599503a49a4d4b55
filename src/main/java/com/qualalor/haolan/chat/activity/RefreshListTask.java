package com.qualalor.haolan.chat.activity;

import ei.a_2;

/**
 * Task that refreshes the list through doRefreshListInBackground.
 */
class RefreshListTask extends a_2.a_3 {
    final ChatActivity_ activity;
    RefreshListTask(ChatActivity_ activity, String runnable, int priority, String taskName) {
        super(runnable, priority, taskName);
        this.activity = activity;
    }
    @Override
    public void a() {
        // Any Throwable from refreshing goes to the current thread's default uncaught exception
        // handler.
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
