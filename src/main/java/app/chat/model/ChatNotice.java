package app.chat.model;

public class ChatNotice {
}
