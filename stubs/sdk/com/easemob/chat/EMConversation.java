// Stand-in for the Easemob chat SDK's EMConversation: the messages exchanged with one user, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    /** The kept messages whose ids are in msgIds, in conversation order. */
    public synchronized List<EMMessage> loadMessages(List<String> msgIds) {
        List<EMMessage> found = new ArrayList<EMMessage>();
        for (EMMessage message : messages) {
            if (msgIds.contains(message.getMsgId())) {
                found.add(message);
            }
        }
        return found;
    }
}
