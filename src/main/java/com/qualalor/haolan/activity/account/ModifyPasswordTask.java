/*
 * Background task that carries a user id with the old and new passwords and, when run, hands them
 * to the activity's base password change through callSuperModifyPassword. The id, delay and serial
 * are passed straight to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class ModifyPasswordTask extends BackgroundExecutor.Task {
    final ModifyPasswordActivity_ activity;
    final String userId;
    final String oldPassword;
    final String newPassword;

    ModifyPasswordTask(ModifyPasswordActivity_ modifyPasswordActivity_, String id, int delay, String serial, String userId, String oldPassword, String newPassword) {
        super(id, delay, serial);
        this.activity = modifyPasswordActivity_;
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void execute() {
        try {
            ModifyPasswordActivity_.callSuperModifyPassword(this.activity, this.userId, this.oldPassword, this.newPassword);
        } catch (Throwable th) {
            // Any throwable goes to the default uncaught-exception handler so it is not lost on
            // the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
