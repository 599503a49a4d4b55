package app.chat.model;

import java.io.Serializable;

/**
 * Named only as the data type of app.chat.typeref.ChatSummary*TypeRef; no screen reads its fields.
 */
public class ChatSummary implements Serializable {

    private static final long serialVersionUID = 1L;
}
