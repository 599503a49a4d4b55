package app.chat.model;

import java.io.Serializable;

/**
 * Named only as the data type of app.chat.typeref.ChatNotice*TypeRef; no screen reads its fields.
 */
public class ChatNotice implements Serializable {

    private static final long serialVersionUID = 1L;
}
