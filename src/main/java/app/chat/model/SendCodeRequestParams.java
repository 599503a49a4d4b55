/*
 * Carries a phone value and a source value for a send-code request; both can only be set.
 */
package app.chat.model;

public class SendCodeRequestParams {

    private String phone;

    private String source;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
