package app.chat.model;

public class IdRequestParams {
}
