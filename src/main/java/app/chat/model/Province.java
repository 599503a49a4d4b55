package app.chat.model;

public class Province {
}
