package com.qualalor.haolan.activity;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.qualalor.haolan.AppTestSupport;

/** The stored (ORMLite) user that the start, login and settings screens share. */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    /** Stores a user as a login does: the server's record of the account, with the typed password. */
    public static void storeUser(String id, String account, String password) throws Exception {
        UserInfo user = new Gson().fromJson("{\"id\":\"" + id + "\",\"account\":\"" + account + "\",\"accounttype\":3,"
                + "\"hxusername\":\"hx" + account + "\",\"hxpassword\":\"hx" + password + "\"}", UserInfo.class);
        user.setPassword(password);
        AppTestSupport.storeUser(user);
    }
}
