package com.qualalor.haolan.activity.advisory;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;

import stub.server.StubServer;

/** Signs a seeded user in the way LoginActivity does: the server's user record kept in ORMLite. */
public final class AdvisoryUsers {

    private AdvisoryUsers() {
    }

    public static void signIn(StubServer server, String id) throws Exception {
        JsonObject record = null;
        for (JsonObject u : server.table("users")) {
            if (id.equals(u.get("id").getAsString())) {
                record = u;
            }
        }
        AppTestSupport.storeUser(new Gson().fromJson(record, UserInfo.class));
    }
}
