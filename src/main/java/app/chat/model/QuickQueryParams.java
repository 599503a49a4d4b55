/*
 * Carries a name and a type for a quick query request; both can only be set.
 */
package app.chat.model;

public class QuickQueryParams {

    private String name;

    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
