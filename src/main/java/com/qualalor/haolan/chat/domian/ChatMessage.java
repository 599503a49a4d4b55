package com.qualalor.haolan.chat.domian;

import java.io.Serializable;

/**
 * A chat message kept on the app's server; mtimestamp is its time in milliseconds.
 */
public class ChatMessage implements Serializable {
    private String msgId;
    private String content;
    private Long mtimestamp;

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public Long getMtimestamp() {
        return mtimestamp;
    }

    public void setMtimestamp(Long mtimestamp) {
        this.mtimestamp = mtimestamp;
    }
}
