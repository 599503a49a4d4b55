/*
 * Wraps one id for a request body; the id has a setter and no getter.
 */
package app.chat.model;

public class IdRequestParams {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
