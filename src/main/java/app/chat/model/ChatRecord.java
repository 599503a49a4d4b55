package app.chat.model;

public class ChatRecord {
}
