/*
 * Serializable holder of one logo file string, exposed only through its getter.
 */
package model;

import java.io.Serializable;

public class RecordPicture implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logoFile;

    public String getLogoFile() {
        return logoFile;
    }
}
