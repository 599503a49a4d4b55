// Stand-in for the Easemob chat SDK's EMChatManager: login/logout and sends succeed through the callback, sent messages are kept per conversation in memory, connection listeners are kept (notifyDisconnected fires them).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Any username and password succeed here, and onSuccess runs on the calling thread before
     * login returns. The Easemob SDK checks the credentials with its server and calls back later
     * from a thread of its own.
     */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    public void logout(boolean unbindDeviceToken) {
        logout();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** For tests: the chat server drops the connection with this error (-1014: signed in on another device). */
    public void notifyDisconnected(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    public void loadAllConversations() {
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg";
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.from = currentUser;
        getConversation(message.getTo()).addMessage(message);
        message.progress = 100;
        message.status = EMMessage.Status.SUCCESS;
        callback.onSuccess();
    }

    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public EMMessage getMessage(String msgId) {
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                for (EMMessage message : conversation.getAllMessages()) {
                    if (message.getMsgId().equals(msgId)) {
                        return message;
                    }
                }
            }
        }
        return null;
    }

    /** A read receipt goes to the sender's device; there is none here. */
    public void ackMessageRead(String from, String msgId) {
    }
}
