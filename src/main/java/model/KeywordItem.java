/*
 * Item with a KEY_NO and a name that can only be read, and a type that can also be set, so a
 * caller can change the type after the item is loaded.
 */
package model;

import java.io.Serializable;

public class KeywordItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String KEY_NO;

    private String name;

    private String type;

    public String getKEY_NO() {
        return KEY_NO;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
