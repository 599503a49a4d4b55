package app.chat.model;

public class LoginRequestParams {
}
