/*
 * Names one district together with its zipcode, both as Strings.
 */
package app.chat.model;

import java.io.Serializable;

public class District implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String zipcode;

    /**
     * Leaves both fields null. Declaring the two-argument constructor removes Java's implicit
     * default constructor, so this one has to be written out for code that needs a no-argument
     * constructor.
     */
    public District() {
    }

    public District(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
