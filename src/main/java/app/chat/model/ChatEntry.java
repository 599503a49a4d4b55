package app.chat.model;

public class ChatEntry {
}
