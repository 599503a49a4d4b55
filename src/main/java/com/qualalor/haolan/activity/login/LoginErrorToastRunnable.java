/*
 * Runs on the UI thread after the chat login fails. It dismisses the loading dialog, then shows a
 * toast whose fixed prefix is followed by the error text.
 */
package com.qualalor.haolan.activity.login;

import android.widget.Toast;

import com.qualalor.haolan.widget.LoadingDialog;

class LoginErrorToastRunnable implements Runnable {
    final LoginCallback callback;
    final String message;

    LoginErrorToastRunnable(LoginCallback callback, String s) {
        this.callback = callback;
        message = s;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(callback.activity.getApplicationContext(), "\u767b\u5f55\u5931\u8d25: \u5373\u65f6\u901a\u8baf\u90e8\u5206\u767b\u5f55\u5931\u8d25\uff0c" + message, 0)
                .show();
    }
}
