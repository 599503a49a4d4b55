package app.chat.model;

public class ChatSummary {
}
