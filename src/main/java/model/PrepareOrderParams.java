/*
 * Holds seven write-only values: appUserId, registrationId, age, description, a list of depts, a
 * price and a sex. Age and price are Strings, so no number or range check happens here. setDepts
 * stores the caller's list itself rather than a copy.
 */
package model;

import java.util.List;

public class PrepareOrderParams {

    private String appUserId;

    private String registrationId;

    private String age;

    private String description;

    private List<String> depts;

    private String price;

    private String sex;

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDepts(List<String> depts) {
        this.depts = depts;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
