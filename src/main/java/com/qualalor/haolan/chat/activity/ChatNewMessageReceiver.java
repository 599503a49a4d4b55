package com.qualalor.haolan.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The chat SDK's new-message broadcast ("from", "msgid"): a message from the doctor of the open
 * chat is shown there.
 */
class ChatNewMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatNewMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");
        if (msgId != null && from != null && from.equals(activity.getToChatUsername())) {
            activity.scrollToMessage(msgId, activity.adapter == null ? 0 : activity.adapter.getCount());
        }
    }
}
