package com.qualalor.haolan.activity.login;

class LoginTaskNoParam extends ei.a_2.a_3 {
    final LoginActivity_ activity;

    LoginTaskNoParam(LoginActivity_ loginActivity_, String s, int i, String s1) {
        super(s, i, s1);
        activity = loginActivity_;
    }

    @Override
    public void a() {
        try {
            LoginActivity_.callSuperLoginToHuanxin(activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
