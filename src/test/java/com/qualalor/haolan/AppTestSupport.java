package com.qualalor.haolan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.util.AlarmClock.DbManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * What the app's tests share: the stand-in backend on loopback, which the "haolan.server" setting
 * points the app at, a wait that lets the app's background tasks and main-thread posts run, and the
 * logged-in user as the app stores it (ORMLite, the first row being the current user).
 */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * A fresh stand-in server (fresh data) for each test, with the app pointed at it; the test also
     * starts on a fresh local database (see {@link #forgetOpenDatabases()}).
     */
    public static synchronized StubServer startServer() throws Exception {
        forgetOpenDatabases();
        if (server != null) {
            server.stop();
        }
        System.setProperty("stub.server.quiet", "true");
        server = new StubServer(0).start();
        System.setProperty(AppConfig.SERVER_PROPERTY, server.rootUrl());
        return server;
    }

    /**
     * The app keeps its ORMLite helper and alarm store in statics, which outlive a test while its
     * activities hold them; dropping the ones an earlier test left open makes the next use open the
     * current test's own (fresh) database.
     */
    public static void forgetOpenDatabases() throws Exception {
        setStatic(OpenHelperManager.class, "helper", null);
        setStatic(OpenHelperManager.class, "instanceCount", 0);
        setStatic(DbManager.class, "instance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Removes every stored user (nobody logged in). */
    public static void clearUsers() throws Exception {
        withUsers(users -> users.deleteBuilder().delete());
    }

    /** Stores (or updates) a user as LoginActivity does after a login. */
    public static void storeUser(UserInfo user) throws Exception {
        withUsers(users -> users.createOrUpdate(user));
    }

    /** The users stored on the device. */
    public static List<UserInfo> storedUsers() throws Exception {
        return withUsers(Dao::queryForAll);
    }

    private interface UserWork<T> {
        T run(Dao<UserInfo, String> users) throws Exception;
    }

    /** Runs the work on the user table, holding the app's ORMLite helper only meanwhile. */
    private static <T> T withUsers(UserWork<T> work) throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        try {
            Dao<UserInfo, String> users = helper.getDao(UserInfo.class);
            return work.run(users);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            Thread.sleep(20);
        }
    }
}
