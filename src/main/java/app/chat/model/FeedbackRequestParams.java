/*
 * Collects a user_id, a user_type and the feedback content for a request. Only setters are
 * declared, so nothing here reads the values back.
 */
package app.chat.model;

public class FeedbackRequestParams {

    private String user_id;

    private String user_type;

    private String content;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
