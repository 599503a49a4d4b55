/*
 * Holds type, key_no and sex as strings, all supplied by the one constructor and each replaceable
 * by its setter.
 */
package app.chat.model;

public class PatientInfo {
    private String type;
    private String key_no;
    private String sex;

    /**
     * No no-argument constructor exists, so every instance starts with all three values, including
     * any nulls that were passed.
     */
    public PatientInfo(String type, String key_no, String sex) {
        this.type = type;
        this.key_no = key_no;
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey_no() {
        return key_no;
    }

    public void setKey_no(String key_no) {
        this.key_no = key_no;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
