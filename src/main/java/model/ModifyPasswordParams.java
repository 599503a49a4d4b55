/*
 * Holds a user_id, a password and a newpassword as write-only Strings, each kept exactly as
 * passed.
 */
package model;

public class ModifyPasswordParams {

    private String user_id;

    private String password;

    private String newpassword;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
