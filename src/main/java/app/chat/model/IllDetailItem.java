/*
 * Holds a name and its content for an illness detail entry, readable but not settable.
 */
package app.chat.model;

import java.io.Serializable;

public class IllDetailItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
