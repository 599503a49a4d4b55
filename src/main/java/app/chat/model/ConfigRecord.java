package app.chat.model;

public class ConfigRecord {
}
