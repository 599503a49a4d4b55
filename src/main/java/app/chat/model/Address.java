package app.chat.model;

public class Address {
}
