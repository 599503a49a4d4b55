package app.chat.model;

public class FeedbackRequestParams {
}
