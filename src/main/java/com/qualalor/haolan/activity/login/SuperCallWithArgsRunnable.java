/*
 * Captures a result code and message. When run, it passes both to the activity's superclass
 * handleResult, so that call can be queued onto another thread.
 */
package com.qualalor.haolan.activity.login;

class SuperCallWithArgsRunnable implements Runnable {
    final LoginActivity_ activity;

    final int resultCode;

    final String message;

    SuperCallWithArgsRunnable(LoginActivity_ loginActivity_, int i, String s) {
        activity = loginActivity_;
        resultCode = i;
        message = s;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperHandleResult(activity, resultCode, message);
    }
}
