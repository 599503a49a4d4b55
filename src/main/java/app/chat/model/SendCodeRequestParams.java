package app.chat.model;

public class SendCodeRequestParams {
}
