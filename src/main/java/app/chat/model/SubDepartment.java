/*
 * Holds eight string fields of a department record, each passed through its accessors unchanged;
 * the fixed serialVersionUID ties the serialized form to that number rather than to the class
 * shape.
 */
package app.chat.model;

import java.io.Serializable;

public class SubDepartment implements Serializable {
    /**
     * Because this is fixed at 1L, adding a field still lets older serialized copies load, with
     * the new field left null.
     */
    private static final long serialVersionUID = 1L;
    private String id;                //科室id
    private String deptname;        //科室名称
    private String deptdescription;    //说明
    /**
     * Held as text, so if values are compared as strings, "10" sorts before "9".
     */
    private String sortno;            //排序
    /**
     * Any string is accepted; no fixed set of flag values is enforced here.
     */
    private String showappflag;        //是否APP显示
    private String parentdept;        //父科室id
    private String arecode;            //地区
    /**
     * Stored separately from parentdept, so setting one does not update the other.
     */
    private String parentdeptCN;    //父科室

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDeptdescription() {
        return deptdescription;
    }

    public void setDeptdescription(String deptdescription) {
        this.deptdescription = deptdescription;
    }

    public String getSortno() {
        return sortno;
    }

    public void setSortno(String sortno) {
        this.sortno = sortno;
    }

    public String getShowappflag() {
        return showappflag;
    }

    public void setShowappflag(String showappflag) {
        this.showappflag = showappflag;
    }

    public String getParentdept() {
        return parentdept;
    }

    public void setParentdept(String parentdept) {
        this.parentdept = parentdept;
    }

    public String getArecode() {
        return arecode;
    }

    public void setArecode(String arecode) {
        this.arecode = arecode;
    }

    public String getParentdeptCN() {
        return parentdeptCN;
    }

    public void setParentdeptCN(String parentdeptCN) {
        this.parentdeptCN = parentdeptCN;
    }
}
