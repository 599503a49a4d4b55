// Stand-in for the Easemob chat SDK's EMChatOptions: the option is accepted; with no chat server there are no notifications.
package com.easemob.chat;

public class EMChatOptions {
    public void setShowNotificationInBackgroud(boolean show) {
    }
}
