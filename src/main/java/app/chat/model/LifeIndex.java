/*
 * Holds one life index entry as index, details, name and code, each a String with a getter and
 * setter.
 */
package app.chat.model;

import java.io.Serializable;

public class LifeIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * index is text, not a number. A plain String sort puts "10" before "9", so numeric ordering
     * or comparison must parse it first.
     */
    private String index;

    private String details;

    private String name;

    private String code;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
