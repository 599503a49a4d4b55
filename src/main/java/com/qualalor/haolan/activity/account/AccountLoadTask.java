/*
 * Runs the activity's account-info load as a BackgroundExecutor task under the name, retry and
 * scope given to the constructor.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class AccountLoadTask extends BackgroundExecutor.Task {
    final AccountActivity_ activity;

    AccountLoadTask(AccountActivity_ accountActivity_, String name, int retry, String scope) {
        super(name, retry, scope);
        this.activity = accountActivity_;
    }

    @Override
    public void execute() {
        try {
            AccountActivity_.callSuperLoadAccountInfo(this.activity);
        } catch (Throwable th) {
            // Any throwable from the load goes to the default uncaught-exception handler, so it is
            // reported like a crash on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
