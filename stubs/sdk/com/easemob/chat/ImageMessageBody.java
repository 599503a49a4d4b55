// Stand-in for the Easemob chat SDK's ImageMessageBody: an IMAGE message's body; with no chat server the secret stays null.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    String secret;

    public String getSecret() {
        return secret;
    }
}
