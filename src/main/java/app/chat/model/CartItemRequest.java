package app.chat.model;

public class CartItemRequest {
}
