/*
 * Holds a single key_no string and prints it through toString.
 */
package app.chat.model;

import java.io.Serializable;

public class SymptomDetail implements Serializable {
    private String key_no; //症状ID

    public String getKey_no() {
        return key_no;
    }

    public void setKey_no(String key_no) {
        this.key_no = key_no;
    }

    @Override
    public String toString() {
        // The printed label is "SearchSymDetailBean", not the class name.
        return "SearchSymDetailBean{" +
                "key_no='" + key_no + '\'' +
                '}';
    }
}
