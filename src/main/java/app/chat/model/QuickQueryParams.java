package app.chat.model;

public class QuickQueryParams {
}
