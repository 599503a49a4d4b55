/*
 * Runnable that passes the text fixed at construction to the activity's updateuploadSchedule when
 * it runs.
 */
package com.qualalor.haolan.chat.activity;

class ChatTitleRunnable implements Runnable {
    final ChatActivity_ activity;
    final String text;
    ChatTitleRunnable(ChatActivity_ activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }
    @Override
    public void run() {
        activity.updateuploadSchedule(text);
    }
}
