package com.qualalor.haolan.chat.activity;

import android.view.View;

/**
 * Passes a click on the send, more, emoticon or picture button to the chat's onClick.
 */
class ChatViewClickListener implements View.OnClickListener {
    final ChatActivity_ activity;

    ChatViewClickListener(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
