package app.chat.model;

public class City {
}
