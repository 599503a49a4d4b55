/*
 * Wraps a single id for a request; it can be set but not read back.
 */
package app.chat.model;

public class IdParams {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
