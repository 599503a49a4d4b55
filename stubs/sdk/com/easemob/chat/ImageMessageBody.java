// Stand-in for the Easemob chat SDK's ImageMessageBody: an IMAGE message's body; with no chat server the secret stays null.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    String secret;
    private final java.io.File file;

    public ImageMessageBody(java.io.File file) {
        this.file = file;
    }

    public String getSecret() {
        return secret;
    }
}
