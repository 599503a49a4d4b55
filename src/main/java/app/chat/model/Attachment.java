package app.chat.model;

public class Attachment {
}
