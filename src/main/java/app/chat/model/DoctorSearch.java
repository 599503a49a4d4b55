/*
 * Collects six string values, type, arecode, sortpars, departments, skilledexpert and pageNo, each
 * stored and returned unchanged by its own getter and setter; any field not set stays null.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * With no serialVersionUID, any field change alters the computed serialization ID, so older
 * serialized copies stop loading.
 */
public class DoctorSearch implements Serializable{
    private String type;
    /**
     * Spelled arecode, the same as in SubDepartment. Renaming it changes the getter and setter names
     * too.
     */
    private String arecode;
    /**
     * Stored as free text; no allowed values are checked here, so any string, empty or null,
     * passes through.
     */
    private String sortpars;
    private String departments;//科室
    private String skilledexpert;//擅长
    /**
     * Kept as a String, so "2" and "02" are different values here.
     */
    private String pageNo;//页码

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArecode() {
        return arecode;
    }

    public void setArecode(String arecode) {
        this.arecode = arecode;
    }

    public String getSortpars() {
        return sortpars;
    }

    public void setSortpars(String sortpars) {
        this.sortpars = sortpars;
    }

    public String getDepartments() {
        return departments;
    }

    public void setDepartments(String departments) {
        this.departments = departments;
    }

    public String getSkilledexpert() {
        return skilledexpert;
    }

    public void setSkilledexpert(String skilledexpert) {
        this.skilledexpert = skilledexpert;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }


}
