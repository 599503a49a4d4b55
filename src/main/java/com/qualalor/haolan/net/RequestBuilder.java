/*
 * Runs one network call per execute and reports each stage to the single shared NetHandler as a
 * message code. run copies the parameters and derives the cache key from that copy. It may then
 * post a stored reply as -801 before the network check, and only after that makes the request on a
 * shared pool. A fresh reply is stored, then posted as -802 (global only) and -800, while failures
 * post -403 or -400. currentTask links cancel to the latest task run.
 */
package com.qualalor.haolan.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import app.cache.CachePolicy;

import com.qualalor.haolan.ioc.ServiceLocator;
import com.qualalor.haolan.util.CryptoUtil;
import com.qualalor.haolan.util.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request: url, method ("POST" unless setMethod says otherwise), parameters and cache policy.
 * execute sends it on a worker thread and reports to the task through NetHandler on the main
 * thread. A POST sends the "jsonKey" parameter as its JSON body; a GET sends the parameters as
 * the query.
 */
public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Created on first use by handler() and shared by every builder.
     */
    private static NetHandler handler;

    private final String url;
    private String method = "POST";
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    private CachePolicy cachePolicy = CachePolicy.POLICY_NOCACHE;
    /**
     * Overwritten by each run, so cancel reaches only the latest task.
     */
    private volatile NetTask currentTask;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Sets the request method, "GET" or "POST".
     */
    public RequestBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    public RequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder putParam(String key, Object value) {
        return put(key, value);
    }

    public RequestBuilder putAll(Map<String, Object> values) {
        params.putAll(values);
        return this;
    }

    public void setCachePolicy(CachePolicy policy) {
        this.cachePolicy = policy;
    }

    public void send() {
        execute(new NetTask(ServiceLocator.getInstance().getContext()));
    }

    /**
     * Shows a progress dialog with the message until the reply or a failure arrives.
     */
    public void send(String loadingMessage, NetTask task) {
        ProgressDialog dialog = new ProgressDialog(task.context);
        dialog.setMessage(loadingMessage);
        dialog.setCancelable(false);
        dialog.show();
        task.progressDialog = dialog;
        execute(task);
    }

    public void execute(NetTask task) {
        run(task, true);
    }

    /**
     * Like execute, but the reply skips the global ResponseHandler.
     */
    public void executeSilently(NetTask task) {
        run(task, false);
    }

    /**
     * Returns false when nothing was run or the latest task is already canceled. Otherwise the
     * cancel mark keeps that task's worker from posting a reply once the request returns, and
     * keeps failed from posting anything; onCancel dismisses any progress dialog.
     */
    public Boolean cancel(Boolean abort) {
        NetTask task = currentTask;
        if (task == null || task.isCanceled()) {
            return false;
        }
        task.setCanceled(true);
        task.onCancel();
        return true;
    }

    public void abort(boolean abort) {
        cancel(abort);
    }

    private static synchronized NetHandler handler() {
        if (handler == null) {
            handler = new NetHandler();
        }
        return handler;
    }

    private void run(final NetTask task, final boolean global) {
        final NetHandler h = handler();
        // A snapshot, so later put calls change neither this request nor its cache key.
        final Map<String, Object> sent = new LinkedHashMap<String, Object>(params);
        final String cacheKey = cacheKey(sent);
        // Cleared so a task reused after a cancel or an earlier stored reply starts fresh.
        task.setCanceled(false);
        task.storedResponse = null;
        currentTask = task;
        // Only this policy reads the cache first, while any policy but POLICY_NOCACHE writes it
        // below.
        if (cachePolicy == CachePolicy.POLICY_BEFORE_AND_AFTER_NET && task.context != null) {
            String stored = cache(task.context).getString(cacheKey, null);
            if (stored != null) {
                NetResponse resp = new NetResponse(stored);
                resp.setFromCache(true);
                task.storedResponse = resp;
                send(h, -801, task);
            }
        }
        // Reached even after a stored reply was posted, so when offline that reply is reused as
        // the failure (see failed).
        if (!NetworkUtils.isNetworkAvailable()) {
            failed(h, task, "noNetError", "网络未连接");
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = NetRequest.request(url, method, sent);
                } catch (Exception e) {
                    failed(h, task, "netError", "网络错误，请稍后重试");
                    return;
                }
                // A cancel during the request drops the reply: nothing is cached or posted.
                if (task.isCanceled()) {
                    return;
                }
                NetResponse resp = new NetResponse(body);
                task.response = resp;
                // Only replies reporting success are stored, so an error reply never replaces a
                // stored one.
                if (cachePolicy != CachePolicy.POLICY_NOCACHE && resp.isSuccess() && task.context != null) {
                    cache(task.context).edit().putString(cacheKey, body).commit();
                }
                // executeSilently passes false, leaving only -800.
                if (global) {
                    send(h, -802, task);
                }
                send(h, -800, task);
            }
        });
    }

    private void failed(NetHandler h, NetTask task, String errorCode, String message) {
        if (task.isCanceled()) {
            return;
        }
        // The stored reply becomes the response, marked netErrorButCache with the message, and
        // goes out as -403; without one, a new failure reply is posted as -400.
        if (task.storedResponse != null) {
            task.storedResponse.errorCode = "netErrorButCache";
            task.storedResponse.message = message;
            task.response = task.storedResponse;
            send(h, -403, task);
        } else {
            task.response = NetResponse.failure(errorCode, message);
            send(h, -400, task);
        }
    }

    private static void send(NetHandler h, int what, NetTask task) {
        Message msg = h.obtainMessage(what, task);
        h.sendMessage(msg);
    }

    /**
     * Entries are sorted by key and null values are skipped. Url "u" with b=2, a=1, c=null gives
     * "ua:1;b:2;" before hashing, the same as a=1, b=2 in any order. If hashing throws, the raw
     * string is the key.
     */
    private String cacheKey(Map<String, Object> sent) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(sent).entrySet()) {
            if (e.getValue() != null) {
                sb.append(e.getKey()).append(':').append(e.getValue()).append(';');
            }
        }
        try {
            return CryptoUtil.md5Hex(sb.toString());
        } catch (Exception e) {
            return sb.toString();
        }
    }

    private static SharedPreferences cache(Context context) {
        return context.getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }
}
