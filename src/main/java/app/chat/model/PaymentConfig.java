/*
 * Holds one payment setting as an sname and a value, both read-only Strings.
 */
package app.chat.model;

import java.io.Serializable;

public class PaymentConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sname;

    private String value;

    public String getSname() {
        return sname;
    }

    public String getValue() {
        return value;
    }
}
