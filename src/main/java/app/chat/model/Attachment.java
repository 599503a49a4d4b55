/*
 * Holds one attachment's logoFile name, with a getter and setter.
 */
package app.chat.model;

import java.io.Serializable;

public class Attachment implements Serializable {

    /**
     * A fixed UID keeps the serialized form's version constant.
     */
    private static final long serialVersionUID = 1L;

    private String logoFile;

    public String getLogoFile() {
        return logoFile;
    }

    public void setLogoFile(String logoFile) {
        this.logoFile = logoFile;
    }
}
