package model;

import java.io.Serializable;

public class SubDepartment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String deptname;

    public String getId() {
        return id;
    }

    public String getDeptname() {
        return deptname;
    }
}
