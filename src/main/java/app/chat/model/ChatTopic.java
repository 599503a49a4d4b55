package app.chat.model;

public class ChatTopic {
}
