/*
 * Holds a single sales rule name, which can be read but not set.
 */
package app.chat.model;

import java.io.Serializable;

public class SalesRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
