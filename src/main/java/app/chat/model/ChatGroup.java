package app.chat.model;

public class ChatGroup {
}
