/*
 * Serializable version check answer: whether a new version exists, plus a version_number and a
 * file_path, all read through getters and none settable in this class.
 */
package model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean newVersion;

    private String version_number;

    private String file_path;

    public boolean isNewVersion() {
        return newVersion;
    }

    public String getVersion_number() {
        return version_number;
    }

    public String getFile_path() {
        return file_path;
    }
}
