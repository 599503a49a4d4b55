package app.chat.model;

public class IdParams {
}
