/*
 * Holds five write-only Strings: a type, a partid, a spartid, an age and a sex. Age is text, so no
 * numeric range is checked here, and any field left unset stays null.
 */
package model;

public class IllByPartParams {

    private String type;

    private String partid;

    private String spartid;

    private String age;

    private String sex;

    public void setType(String type) {
        this.type = type;
    }

    public void setPartid(String partid) {
        this.partid = partid;
    }

    public void setSpartid(String spartid) {
        this.spartid = spartid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
