package app.chat.model;

public class ServiceItem {
}
