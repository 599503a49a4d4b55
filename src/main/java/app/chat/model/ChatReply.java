package app.chat.model;

public class ChatReply {
}
