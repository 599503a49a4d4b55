/*
 * Gathers the fields of one medical record for a request: id, userId, name, age, sex, department,
 * illness, visitingTime, a message, and a list of Attachment entries in piclist. Every field has a
 * setter and none has a getter.
 */
package app.chat.model;

import java.util.List;

public class MedicalRecordParams {

    private String id;

    private String userId;

    private String name;

    /**
     * Age is text, so no range or number check applies: "abc" is stored as readily as "42".
     */
    private String age;

    private String sex;

    private String department;

    private String illness;

    private String visitingTime;

    private String message;

    private List<Attachment> piclist;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public void setVisitingTime(String visitingTime) {
        this.visitingTime = visitingTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also show up in this
     * object.
     */
    public void setPiclist(List<Attachment> piclist) {
        this.piclist = piclist;
    }
}
