/*
 * Holds an illness name and two upper-case key fields, KEY_NO and CONID, all strings. toString
 * prints the three fields under the label IllDate, which differs from the class name.
 */
package app.chat.model;

import java.io.Serializable;

public class IllnessDate implements Serializable {
    private String name;
    private String KEY_NO;
    private String CONID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(String KEY_NO) {
        this.KEY_NO = KEY_NO;
    }

    public String getCONID() {
        return CONID;
    }

    public void setCONID(String CONID) {
        this.CONID = CONID;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example name='null'.
        return "IllDate{" +
                "name='" + name + '\'' +
                ", KEY_NO='" + KEY_NO + '\'' +
                ", CONID='" + CONID + '\'' +
                '}';
    }
}
