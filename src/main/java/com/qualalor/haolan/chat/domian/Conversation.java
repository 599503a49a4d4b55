package com.qualalor.haolan.chat.domian;

/**
 * An entry of the user's chat roster on the app's server.
 */
public class Conversation extends ConversationItem {
    private String userName;
    private String nickName;
    private String doctorId;

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDoctorId() {
        return doctorId;
    }
}
