package app.chat.model;

public class ChatBeanCp {
}
