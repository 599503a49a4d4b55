/*
 * Holds a top-level category's id, name and logoFile. All three are read-only Strings with no
 * setters.
 */
package app.chat.model;

import java.io.Serializable;

public class TopCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String logoFile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoFile() {
        return logoFile;
    }
}
