package app.chat.model;

public class ChatDetail {
}
