/*
 * Read-only entry with an id, name, baseinfo, makedate and validity: the same five Strings as
 * FamilyMedicineChest in another field order. Neither class converts to the other.
 */
package model;

import java.io.Serializable;

public class MedicineChestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String baseinfo;

    private String makedate;

    private String validity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBaseinfo() {
        return baseinfo;
    }

    public String getMakedate() {
        return makedate;
    }

    public String getValidity() {
        return validity;
    }
}
