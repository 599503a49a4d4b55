package app.chat.model;

public class IllDetailItem {
}
