package app.chat.model;

public class OrderItem {
}
