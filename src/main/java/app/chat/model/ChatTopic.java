package app.chat.model;

import java.io.Serializable;

/**
 * Named only as the data type of app.chat.typeref.ChatTopic*TypeRef; no screen reads its fields.
 */
public class ChatTopic implements Serializable {

    private static final long serialVersionUID = 1L;
}
