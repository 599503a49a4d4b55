package app.chat.model;

public class AccountInfo {
}
