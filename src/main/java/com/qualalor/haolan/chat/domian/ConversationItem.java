package com.qualalor.haolan.chat.domian;

import java.io.Serializable;

/**
 * One entry of the chat history list, sorted by its latest message.
 */
public class ConversationItem implements Serializable {
    private ChatMessage latestMessage;

    public ChatMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(ChatMessage latestMessage) {
        this.latestMessage = latestMessage;
    }
}
