package app.chat.model;

public class OrderInfo {
}
