/*
 * Carries a query made of a type, a list of key_no strings, and age and sex strings; setKey_no
 * stores the list reference exactly as given.
 */
package model;

import java.util.List;

public class SymQueryParams {

    private String type;

    private List<String> key_no;

    private String age;

    private String sex;

    public void setType(String type) {
        this.type = type;
    }

    public void setKey_no(List<String> key_no) {
        this.key_no = key_no;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
