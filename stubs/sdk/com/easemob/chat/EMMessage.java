// Stand-in for the Easemob chat SDK's EMMessage: one chat message, kept in its EMConversation once sent.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VOICE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public Status status = Status.CREATE;
    public transient int progress;
    public Direct direct;
    public boolean isAcked;

    private final Type type;
    private final String msgId = UUID.randomUUID().toString();
    /**
     * chatType is always Chat here and cannot be changed, while the Easemob EMMessage has
     * setChatType for group and room chats.
     */
    private final ChatType chatType = ChatType.Chat;
    String from;
    private String to;
    private MessageBody body;

    EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        return message;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public MessageBody getBody() {
        return body;
    }
}
