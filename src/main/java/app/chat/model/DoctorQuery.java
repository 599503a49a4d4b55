/*
 * Carries pageNo, appuserid and doctorkind as plain strings, each read and written through its own
 * getter and setter with no checks.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class shape;
 * adding or removing a field makes copies serialized earlier fail to deserialize.
 */
public class DoctorQuery  implements Serializable{
    private String pageNo;
    private String appuserid;
    private String doctorkind;

    public String getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public String getDoctorkind() {
        return doctorkind;
    }

    public void setDoctorkind(String doctorkind) {
        this.doctorkind = doctorkind;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

}
