/*
 * Read-only entry with an id, name, makedate, validity and baseinfo. All five are Strings with no
 * setters, so only deserialization or reflection fills them. The dates stay text, so comparing
 * validity needs parsing first.
 */
package model;

import java.io.Serializable;

public class FamilyMedicineChest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String makedate;

    private String validity;

    private String baseinfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMakedate() {
        return makedate;
    }

    public String getValidity() {
        return validity;
    }

    public String getBaseinfo() {
        return baseinfo;
    }
}
