/*
 * A BackgroundExecutor task that runs the activity's superclass chat-login step off the UI thread.
 * Any Throwable is handed to the default uncaught-exception handler, so it is not lost inside the
 * executor.
 */
package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class LoginTaskNoParam extends BackgroundExecutor.Task {
    final LoginActivity_ activity;

    LoginTaskNoParam(LoginActivity_ loginActivity_, String s, int i, String s1) {
        super(s, i, s1);
        activity = loginActivity_;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperLoginToHuanxin(activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
