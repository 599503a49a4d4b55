package app.chat.model;

public class ChatProfile {
}
