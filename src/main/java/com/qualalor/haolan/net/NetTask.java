package com.qualalor.haolan.net;

import android.app.Dialog;
import android.content.Context;

/**
 * Callbacks of one request, all run on the main thread. onSuccess gets every reply the server
 * sends (stored ones first when the cache policy allows) and by default hands it to onResult with
 * code 0; a subclass can publish other codes with publishResult. onFailure gets network failures.
 */
public class NetTask {
    public final Context context;
    /**
     * Dismissed when the fresh reply or a failure arrives.
     */
    Dialog progressDialog;
    /**
     * The reply read from the cache for this request, if any.
     */
    NetResponse storedResponse;
    NetResponse response;
    /**
     * Told of upload progress.
     */
    public ProgressCallback callback;
    public int requestCode;
    private volatile boolean canceled;

    public NetTask(Context context) {
        this.context = context;
    }

    public NetResponse getResponse() {
        return response;
    }

    public boolean isCanceled() {
        return canceled;
    }

    void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Every fresh reply, after the global ResponseHandler and before onSuccess.
     */
    public void onResponse(NetResponse resp) {
    }

    public void onSuccess(NetResponse resp) {
        publishResult(resp, 0);
    }

    public void publishResult(NetResponse resp, Integer code) {
        onResult(resp, code);
    }

    public void onResult(NetResponse resp, Integer code) {
    }

    public void onFailure(NetResponse resp, int code) {
        onFailure(resp);
    }

    public void onFailure(NetResponse resp) {
    }

    public void onUnauthorized() {
    }

    public void onCancel() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public interface ProgressCallback {
        void onProgress(NetResponse resp, int requestCode);
    }
}
