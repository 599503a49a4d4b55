package app.chat.model;

public class CartCategory {
}
