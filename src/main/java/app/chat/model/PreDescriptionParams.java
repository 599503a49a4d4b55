package app.chat.model;

public class PreDescriptionParams {
}
