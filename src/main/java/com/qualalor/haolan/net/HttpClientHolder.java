/*
 * Builds one process-wide DefaultHttpClient in a static initializer and exposes it through static
 * execute overloads. The client is built with the PARAMS object, so getClient().getParams() is
 * that same object. As a result, the timeout switches and the proxy route set by the
 * Context-taking overloads change settings for every caller and thread at once. Connections come
 * from a thread-safe pool, and cookies go to one BasicCookieStore checked by a non-validating
 * spec. The Context-taking overloads first set or clear the default proxy route from the Wi-Fi
 * state and the system proxy host, then execute.
 */
package com.qualalor.haolan.net;

import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.qualalor.haolan.util.NetworkUtils;

public class HttpClientHolder {
    /**
     * Shared settings object handed to the client at construction, so any later change here
     * affects every following request.
     */
    static final HttpParams PARAMS = new BasicHttpParams();
    private static final int MAX_CONNECTIONS = 30;
    private static final int SOCKET_BUFFER_SIZE = 8192;
    private static DefaultHttpClient client;
    public static final int DEFAULT_TIMEOUT = 30 * 1000;
    public static final int SHORT_TIMEOUT = 10 * 1000;

    public static DefaultHttpClient getClient() {
        return client;
    }

    /**
     * Sets the socket read, connect and pool-wait timeouts all to 30000 ms; the last of this call
     * and useShortTimeouts wins for the whole process.
     */
    public static void useDefaultTimeouts() {
        HttpConnectionParams.setSoTimeout(PARAMS, DEFAULT_TIMEOUT);
        HttpConnectionParams.setConnectionTimeout(PARAMS, DEFAULT_TIMEOUT);
        ConnManagerParams.setTimeout(PARAMS, DEFAULT_TIMEOUT);
    }

    /**
     * Same three timeouts as useDefaultTimeouts but 10000 ms, applied globally to all later
     * requests on the shared client.
     */
    public static void useShortTimeouts() {
        HttpConnectionParams.setSoTimeout(PARAMS, SHORT_TIMEOUT);
        HttpConnectionParams.setConnectionTimeout(PARAMS, SHORT_TIMEOUT);
        ConnManagerParams.setTimeout(PARAMS, SHORT_TIMEOUT);
    }

    static {
        // Waiting for a pooled connection starts capped at 1000 ms, and stays so until
        // useDefaultTimeouts or useShortTimeouts raises it.
        ConnManagerParams.setTimeout(PARAMS, 1000L);
        // At most 10 connections per host route and 30 in total; an eleventh concurrent request to
        // one host waits up to the pool timeout.
        ConnManagerParams.setMaxConnectionsPerRoute(PARAMS, new ConnPerRouteBean(10));
        ConnManagerParams.setMaxTotalConnections(PARAMS, MAX_CONNECTIONS);

        HttpProtocolParams.setVersion(PARAMS, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(PARAMS, "UTF-8");

        HttpConnectionParams.setStaleCheckingEnabled(PARAMS, false);

        // Redirects are not followed, so callers receive 3xx responses themselves and must read
        // Location if they need the target.
        HttpClientParams.setRedirecting(PARAMS, false);

        HttpProtocolParams.setUserAgent(PARAMS, "Android client");

        HttpConnectionParams.setSoTimeout(PARAMS, DEFAULT_TIMEOUT);
        HttpConnectionParams.setConnectionTimeout(PARAMS, DEFAULT_TIMEOUT);

        HttpConnectionParams.setTcpNoDelay(PARAMS, true);
        HttpConnectionParams.setSocketBufferSize(PARAMS, SOCKET_BUFFER_SIZE);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
            // If building the SSL factory throws, the exception is swallowed and "https" stays
            // unregistered, so later https requests fail at execute.
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", sf, 443));
        } catch (Exception e) {
            // 初始化失败时不注册https
        }
        // The pool and the client share the same params and scheme registry, which is why changes
        // to PARAMS reach both.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(PARAMS, schemeRegistry);
        client = new DefaultHttpClient(manager, PARAMS);
        client.setCookieStore(new BasicCookieStore());

        // 使用更宽松的Cookie验证策略
        BrowserCompatCookieSpecFactory cookieSpecFactory = new BrowserCompatCookieSpecFactory();
        // The name registered here must match the cookie policy selected on the next line, or the
        // client cannot find the spec.
        client.getCookieSpecs().register("oschina", cookieSpecFactory);
        client.getParams().setParameter("http.protocol.cookie-policy", "oschina");
        // All cookies for a request are merged into one Cookie header instead of one header each.
        client.getParams().setParameter("http.protocol.single-cookie-header", true);
    }

    /**
     * Returns the one store created in the static block, shared by every request, so cookies set
     * by one call are sent by the next.
     */
    public static CookieStore getCookieStore() {
        return client.getCookieStore();
    }

    static class TrustAllSocketFactory extends SSLSocketFactory {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustAllSocketFactory(KeyStore ks)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(ks);
            this.sslContext.init(null, (TrustManager[]) null, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException, UnknownHostException {
            Socket sslSocket = this.sslContext.getSocketFactory()
                    .createSocket(socket, host, port, autoClose);
            if (sslSocket instanceof SSLSocket) {
                getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
            }
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            return this.sslContext.getSocketFactory().createSocket();
        }
    }

    private HttpClientHolder() {
    }

    public static HttpResponse execute(HttpGet httpGet)
            throws IOException {
        return getClient().execute(httpGet);
    }

    public static HttpResponse execute(HttpPost httpPost)
            throws IOException {
        return getClient().execute(httpPost);
    }

    /**
     * These plain overloads do no proxy handling; whatever default proxy a Context overload last
     * left in the shared params still applies.
     */
    public static HttpResponse execute(HttpUriRequest httpRequest)
            throws IOException {
        return getClient().execute(httpRequest);
    }

    public static HttpResponse execute(HttpHead httpHead)
            throws IOException {
        return getClient().execute(httpHead);
    }

    public static HttpResponse execute(HttpHost httpHost, HttpGet httpGet)
            throws IOException {
        return getClient().execute(httpHost, httpGet);
    }

    public static HttpResponse execute(Context context, HttpGet httpRequest)
            throws IOException {
        HttpResponse response;
        // On a non-Wi-Fi network with a system proxy host set, route through that proxy; otherwise
        // clear any proxy route left by an earlier call.
        if ((!NetworkUtils.isWifi()) && (hasSystemProxy())) {
            ensureSystemProxy();
            response = getClient().execute(httpRequest);
        } else {
            // Clearing matters because the route lives in the shared params and would otherwise
            // keep steering later Wi-Fi requests through the proxy.
            if (getClient().getParams().getParameter("http.route.default-proxy") != null) {
                getClient().getParams().removeParameter("http.route.default-proxy");
            }
            response = getClient().execute(httpRequest);
        }
        return response;
    }

    /**
     * Always replaces the route with the current system proxy host and port, unlike
     * ensureSystemProxy, which keeps an existing route.
     */
    private static void setSystemProxy() {
        if (getClient().getParams().getParameter("http.route.default-proxy") != null) {
            getClient().getParams().removeParameter("http.route.default-proxy");
        }
        String host = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        HttpHost proxy = new HttpHost(host, port);
        getClient().getParams().setParameter("http.route.default-proxy", proxy);
    }

    public static HttpResponse execute(Context context, HttpUriRequest httpRequest)
            throws IOException {
        // Unlike the HttpGet and HttpPost overloads, this one refreshes the proxy on every proxied
        // call, so a changed system proxy takes effect at once.
        if ((!NetworkUtils.isWifi()) && (hasSystemProxy())) {
            setSystemProxy();
        } else if (getClient().getParams().getParameter("http.route.default-proxy") != null) {
            getClient().getParams().removeParameter("http.route.default-proxy");
        }
        return getClient().execute(httpRequest);
    }

    public static HttpResponse execute(Context context, HttpPost httpRequest)
            throws IOException {
        HttpResponse response;
        if ((!NetworkUtils.isWifi()) && (hasSystemProxy())) {
            ensureSystemProxy();
            response = getClient().execute(httpRequest);
        } else {
            if (getClient().getParams().getParameter("http.route.default-proxy") != null) {
                getClient().getParams().removeParameter("http.route.default-proxy");
            }
            response = getClient().execute(httpRequest);
        }
        return response;
    }

    private static boolean hasSystemProxy() {
        // A proxy counts as present only when the system reports a non-empty default host; the
        // port is not checked.
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    private static void ensureSystemProxy() {
        // An existing route is kept even if the system proxy has since changed; only the first
        // proxied call, or one after clearing, reads the system values.
        if (getClient().getParams().getParameter("http.route.default-proxy") == null) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            HttpHost proxy = new HttpHost(host, port);
            getClient().getParams().setParameter("http.route.default-proxy", proxy);
        }
    }
}
