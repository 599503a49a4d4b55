/*
 * Chat SDK callback that only writes a debug line under the tag "Handler" on success or error. The
 * error code and text are not logged, and progress reports are ignored.
 */
package com.qualalor.haolan.chat.activity;

import android.util.Log;

import com.easemob.EMCallBack;

class LoggingCallBack implements EMCallBack {
    final ChatActivity activity;
    LoggingCallBack(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        Log.d("Handler", "Success");

    }

    @Override
    public void onError(int code, String error) {
        Log.d("Handler", "Error");
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
