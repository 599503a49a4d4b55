package com.qualalor.haolan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * What the app's tests share: the stand-in backend on loopback, which the "haolan.server" setting
 * points the app at, and a wait that lets the app's background tasks and main-thread posts run.
 */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /** A fresh stand-in server (fresh data) for each test, with the app pointed at it. */
    public static synchronized StubServer startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        System.setProperty("stub.server.quiet", "true");
        server = new StubServer(0).start();
        System.setProperty(AppConfig.SERVER_PROPERTY, server.rootUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
