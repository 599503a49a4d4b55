package app.chat.model;

public class InformationType {
}
