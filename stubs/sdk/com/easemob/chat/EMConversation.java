// Stand-in for the Easemob chat SDK's EMConversation: the messages exchanged with one user, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    synchronized void addMessage(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (msgId.equals(messages.get(i).getMsgId())) {
                messages.remove(i);
            }
        }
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
