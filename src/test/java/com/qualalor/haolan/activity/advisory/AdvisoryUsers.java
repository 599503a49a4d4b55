package com.qualalor.haolan.activity.advisory;

import android.content.Context;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.common.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Signs a seeded user in the way LoginActivity does: the server's user record kept in ORMLite. */
public final class AdvisoryUsers {

    private AdvisoryUsers() {
    }

    /** No user stored (the ORMLite helper, and so the database, outlives a test's activities). */
    public static void signOut() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        try {
            Dao<UserInfo, Integer> dao = helper.getDao(UserInfo.class);
            dao.delete(dao.queryForAll());
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    public static void signIn(StubServer server, String id) throws Exception {
        JsonObject record = null;
        for (JsonObject u : server.table("users")) {
            if (id.equals(u.get("id").getAsString())) {
                record = u;
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        try {
            Dao<UserInfo, Integer> dao = helper.getDao(UserInfo.class);
            dao.createOrUpdate(new Gson().fromJson(record, UserInfo.class));
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }
}
