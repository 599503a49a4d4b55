/*
 * Serializable holder of a single file id, readable only through its getter.
 */
package model;

import java.io.Serializable;

public class ProductPhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
