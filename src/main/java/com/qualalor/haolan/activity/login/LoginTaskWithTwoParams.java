/*
 * A BackgroundExecutor task that holds an account and password and runs the activity's superclass
 * login method with both off the UI thread. Any Throwable is reported through the default
 * uncaught-exception handler.
 */
package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class LoginTaskWithTwoParams extends BackgroundExecutor.Task {
    final LoginActivity_ activity;

    final String account;

    final String password;

    LoginTaskWithTwoParams(LoginActivity_ loginActivity_, String s, int i, String s1, String s2, String s3) {
        super(s, i, s1);
        activity = loginActivity_;
        account = s2;
        password = s3;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperLogin2(activity, account, password);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
