package com.qualalor.haolan.activity;

import android.content.Context;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.common.DatabaseHelper;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The stored (ORMLite) user that the start, login and settings screens share. */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    private static Dao<UserInfo, Integer> dao(DatabaseHelper helper) throws Exception {
        return helper.getDao(UserInfo.class);
    }

    /** ORMLite keeps its helper across tests while activities hold it: start each test with no user. */
    public static void clearUsers() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        try {
            Dao<UserInfo, Integer> dao = dao(helper);
            dao.delete(dao.queryForAll());
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** Stores a user as a login does: the server's record of the account, with the typed password. */
    public static void storeUser(String id, String account, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        try {
            UserInfo user = new Gson().fromJson("{\"id\":\"" + id + "\",\"account\":\"" + account + "\",\"accounttype\":3,"
                    + "\"hxusername\":\"hx" + account + "\",\"hxpassword\":\"hx" + password + "\"}", UserInfo.class);
            user.setPassword(password);
            dao(helper).createOrUpdate(user);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** The users stored on the device. */
    public static List<UserInfo> storedUsers() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        try {
            return dao(helper).queryForAll();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }
}
