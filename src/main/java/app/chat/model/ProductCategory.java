package app.chat.model;

public class ProductCategory {
}
