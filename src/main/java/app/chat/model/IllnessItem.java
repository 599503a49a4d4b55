/*
 * Pairs a type string with a key_no string as a serializable bean. toString labels the output
 * IllDetailBean and prints both values in quotes, with null shown as 'null'.
 */
package app.chat.model;

import java.io.Serializable;

public class IllnessItem implements Serializable {
    private String type;
    private String key_no;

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

    @Override
    public String toString() {
        return "IllDetailBean{" +
                "type='" + type + '\'' +
                ", key_no='" + key_no + '\'' +
                '}';
    }
}
