/*
 * Holds a city's name together with its sortLetters string, both readable and settable; the class
 * itself never derives one field from the other.
 */
package app.chat.model;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
