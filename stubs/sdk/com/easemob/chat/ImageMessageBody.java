// Stand-in for the Easemob chat SDK's ImageMessageBody: an IMAGE message's body; with no chat server the secret stays null.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    private final java.io.File file;

    public ImageMessageBody(java.io.File file) {
        this.file = file;
    }

    /** The picture's file on this device. */
    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    /** With no chat server nothing is uploaded, so there is no remote copy. */
    public String getRemoteUrl() {
        return null;
    }

    public String getSecret() {
        return null;
    }
}
