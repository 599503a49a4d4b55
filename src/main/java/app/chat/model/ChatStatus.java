package app.chat.model;

public class ChatStatus {
}
