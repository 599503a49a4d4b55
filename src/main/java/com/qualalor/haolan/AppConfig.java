package com.qualalor.haolan;

/**
 * Where the app's servers are. Every address the code gives (the backend root, the weather API,
 * the image upload) goes through url(), which returns it unchanged unless the Java system property
 * "haolan.server" is set (e.g. "http://127.0.0.1:8080"): then its scheme, host and port are
 * replaced by the setting's and the path is kept. Runs and tests use it to reach a stand-in server
 * on this machine.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static final String SERVER_PROPERTY = "haolan.server";

    /** The given absolute address, moved to the host of the "haolan.server" setting when it is set. */
    public static String url(String address) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            return address;
        }
        int hostStart = address.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : address.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "/" : address.substring(pathStart);
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + path;
    }
}
