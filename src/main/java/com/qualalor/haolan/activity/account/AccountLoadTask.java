package com.qualalor.haolan.activity.account;

class AccountLoadTask extends ei.a_2.a_3 {
    final AccountActivity_ activity;

    AccountLoadTask(AccountActivity_ accountActivity_, String name, int retry, String scope) {
        super(name, retry, scope);
        this.activity = accountActivity_;
    }

    @Override
    public void a() {
        try {
            this.activity.loadAccountInfo();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
