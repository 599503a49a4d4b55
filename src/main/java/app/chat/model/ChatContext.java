package app.chat.model;

public class ChatContext {
}
