/*
 * Carries a type and a key_no for a request; both can be set but not read back.
 */
package app.chat.model;

public class PreDescriptionParams {

    private String type;

    private String key_no;

    public void setType(String type) {
        this.type = type;
    }

    public void setKey_no(String key_no) {
        this.key_no = key_no;
    }
}
