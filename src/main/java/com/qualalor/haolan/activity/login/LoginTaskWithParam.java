/*
 * A BackgroundExecutor task that holds one phone number and runs the activity's superclass
 * SMS-code method with it off the UI thread. Any Throwable is passed to the default
 * uncaught-exception handler.
 */
package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class LoginTaskWithParam extends BackgroundExecutor.Task {
    final LoginActivity_ activity;

    final String phone;

    LoginTaskWithParam(LoginActivity_ loginActivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
        activity = loginActivity_;
        phone = s2;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperSendSmsCode(activity, phone);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
