package app.chat.model;

public class LifeIndex {
}
