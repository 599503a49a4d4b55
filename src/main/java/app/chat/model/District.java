package app.chat.model;

public class District {
}
