/*
 * Pairs a KEY_NO value with a display name for one department tag. Each can be read and written as
 * a String.
 */
package app.chat.model;

import java.io.Serializable;

public class DepartmentTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String KEY_NO;

    private String name;

    public String getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(String KEY_NO) {
        this.KEY_NO = KEY_NO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
