package model;

import java.io.Serializable;

public class Department implements Serializable {

    private static final long serialVersionUID = 1L;

    private String KEY_NO;

    private String name;

    public String getKEY_NO() {
        return KEY_NO;
    }

    public String getName() {
        return name;
    }
}
