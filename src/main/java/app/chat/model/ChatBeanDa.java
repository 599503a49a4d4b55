package app.chat.model;

public class ChatBeanDa {
}
