/*
 * Collects the fields of a registration request: username, password, nickname, messagecode and
 * introduction. Only setters are declared, so nothing here reads the values back, and no check is
 * made on length or empty values.
 */
package app.chat.model;

public class RegisterRequestParams {

    private String username;

    private String password;

    private String nickname;

    private String messagecode;

    private String introduction;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMessagecode(String messagecode) {
        this.messagecode = messagecode;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
