package app.chat.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The logged-in user: the login reply's detail, kept as the one row of its table. Screens take
 * the first row as the current user and delete the rows on logout.
 */
@DatabaseTable(tableName = "userinfo")
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String account;

    @DatabaseField
    private String password;

    @DatabaseField
    private int accounttype;

    @DatabaseField
    private String hxusername;

    @DatabaseField
    private String hxpassword;

    @DatabaseField
    private String secondlevel_username;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public String getHxusername() {
        return hxusername;
    }

    public String getHxpassword() {
        return hxpassword;
    }

    public String getSecondlevel_username() {
        return secondlevel_username;
    }
}
