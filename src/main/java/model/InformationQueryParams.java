/*
 * Holds an id and a user_id as write-only Strings; a field left unset stays null.
 */
package model;

public class InformationQueryParams {

    private String id;

    private String user_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
