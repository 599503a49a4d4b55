package app.chat.model;

public class ChatBeanH {
}
