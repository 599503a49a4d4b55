/*
 * Holds an account's balance, consPoints, dividentBlance and dividentPoints, all as strings. The
 * fields only have getters; nothing in the class sets them.
 */
package app.chat.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    /**
     * A fixed UID keeps the serialized form's version constant instead of computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private String balance;

    private String consPoints;

    private String dividentBlance;

    private String dividentPoints;

    public String getBalance() {
        return balance;
    }

    public String getConsPoints() {
        return consPoints;
    }

    public String getDividentBlance() {
        return dividentBlance;
    }

    public String getDividentPoints() {
        return dividentPoints;
    }
}
