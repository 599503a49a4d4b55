/*
 * A BackgroundExecutor task that holds the registration input and runs the activity's superclass
 * register method off the UI thread. Any Throwable goes to the default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class LoginTaskWithFourParams extends BackgroundExecutor.Task {
    final LoginActivity_ activity;

    final String phone;
    final String thirdParam;
    final String fourthParam;
    final String fifthParam;

    LoginTaskWithFourParams(
            LoginActivity_ loginActivity_,
            String tag,
            int requestCode,
            String action,
            String phone,
            String code,
            String confirmPassword,
            String password) {
        // The first three values are passed unchanged to the BackgroundExecutor.Task constructor.
        super(tag, requestCode, action);
        activity = loginActivity_;
        this.phone = phone;
        thirdParam = code;
        // The fields keep constructor order (phone, code, confirmPassword, password), and execute
        // passes them in that same order to the register call.
        fourthParam = confirmPassword;
        fifthParam = password;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperRegister(activity, phone, thirdParam, fourthParam, fifthParam);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
