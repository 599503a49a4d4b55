package app.chat.model;

public class CartItem {
}
