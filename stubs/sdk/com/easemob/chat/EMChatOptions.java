// Stand-in for the Easemob chat SDK's EMChatOptions: the option is kept, nothing else.
package com.easemob.chat;

public class EMChatOptions {
    private boolean showNotificationInBackground = true;

    public void setShowNotificationInBackgroud(boolean show) {
        showNotificationInBackground = show;
    }
}
