/*
 * Collects username, password and configId for a login request. Only setters are declared, so
 * nothing in this class reads the values back.
 */
package app.chat.model;

public class LoginRequestParams {

    private String username;

    private String password;

    private String configId;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }
}
