package app.chat.model;

public class ChatResult {
}
