/*
 * Holds three strings, partid, spartid and sex, set together at construction and replaceable one
 * by one through the setters; nothing is checked or derived.
 */
package app.chat.model;

public class BodyPartInfo {
    private String partid;
    private String spartid;
    private String sex;

    /**
     * This is the only constructor, so each instance needs all three values when it is created;
     * null is stored as given.
     */
    public BodyPartInfo(String partid, String spartid, String sex) {
        this.partid = partid;
        this.spartid = spartid;
        this.sex = sex;
    }

    public String getPartid() {
        return partid;
    }

    public void setPartid(String partid) {
        this.partid = partid;
    }

    public String getSpartid() {
        return spartid;
    }

    public void setSpartid(String spartid) {
        this.spartid = spartid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
