/*
 * Dispatches finished network tasks to their callbacks on the main thread. Each Message carries a
 * NetTask in obj and a result code in what. Codes -802, -801 and -800 lead to response or success
 * callbacks, -401 to onUnauthorized, and -403, -400 and any other code to onFailure. Only -800 and
 * -400 dismiss and clear the task's progress dialog first. Every callback is wrapped so its
 * exception is logged, then rethrown as a RuntimeException only when AppConstants.ENABLE_DEBUG is
 * false.
 */
package com.qualalor.haolan.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.ioc.ServiceLocator;

final class NetHandler extends Handler {
    NetHandler() {
        // Binding to the main looper makes every callback run on the UI thread, whatever thread
        // sent the message.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a NetTask; any other object throws ClassCastException here, outside every
        // try block.
        NetTask task = (NetTask) msg.obj;
        NetResponse resp = task.getResponse();

        switch (msg.what) {
            case -802:
                try {
                    // When ServiceLocator supplies a global handler, it sees the response before
                    // the task does; if it throws, onResponse is skipped.
                    ResponseHandler responseHandler = ServiceLocator.getInstance().get(ResponseHandler.class);
                    if (responseHandler != null) {
                        responseHandler.handleResponse(task.context, resp);
                    }
                    task.onResponse(resp);
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case -801:
                try {
                    // Delivers the task's storedResponse, not getResponse(), and leaves any
                    // progress dialog open.
                    task.onSuccess(task.storedResponse);
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case -800:
                // The dialog field is nulled after dismissal so a later message for the same task
                // does not dismiss it twice.
                if (task.progressDialog != null) {
                    task.progressDialog.dismiss();
                    task.progressDialog = null;
                }
                try {
                    task.onSuccess(resp);
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case -403:
                try {
                    // Reports failure with storedResponse and code -403, without touching the
                    // dialog.
                    task.onFailure(task.storedResponse, msg.what);
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case -401:
                try {
                    task.onUnauthorized();
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case -400:
                if (task.progressDialog != null) {
                    task.progressDialog.dismiss();
                    task.progressDialog = null;
                }
                try {
                    // Like -800 but on the failure path, passing -400 as the code after closing
                    // the dialog.
                    task.onFailure(resp, msg.what);
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            default:
                try {
                    // Any unlisted code goes to onFailure unchanged, e.g. what = -500 calls
                    // onFailure(resp, -500); the dialog stays open.
                    task.onFailure(resp, msg.what);
                } catch (Exception e) {
                    Log.e("NetHandler", "Response callback failed", e);
                    if (!AppConstants.ENABLE_DEBUG) {
                        throw new RuntimeException(e);
                    }
                }
        }
    }
}
