package app.chat.model;

public class DeliveryAddress {
}
