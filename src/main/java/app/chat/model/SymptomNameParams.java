package app.chat.model;

public class SymptomNameParams {
}
