/*
 * Holds a list of String ids; setId stores the caller's list itself, not a copy.
 */
package model;

import java.util.List;

public class DeleteChestParams {

    private List<String> id;

    public void setId(List<String> id) {
        this.id = id;
    }
}
