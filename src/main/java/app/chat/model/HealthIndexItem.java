package app.chat.model;

public class HealthIndexItem {
}
