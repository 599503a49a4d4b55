package app.chat.model;

public class ChatSettings {
}
