package app.chat.model;

public class UserInfo {
}
