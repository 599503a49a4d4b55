/*
 * Carries a password reset request: the username, the messagecode and the password, each set as a
 * string through its setter.
 */
package model;

public class ResetPasswordParams {

    private String username;

    private String messagecode;

    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMessagecode(String messagecode) {
        this.messagecode = messagecode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
