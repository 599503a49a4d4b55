package app.chat.model;

public class SearchParams {
}
