/*
 * Background task that calls the activity's child-fetching method with the remark captured at
 * construction, under the given name, retry and scope.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class MyTeamLoadTask extends BackgroundExecutor.Task {
    final MyTeamActivity_ activity;
    final String remark;

    MyTeamLoadTask(MyTeamActivity_ activity2, String name, int retry, String scope, String str) {
        super(name, retry, scope);
        this.activity = activity2;
        this.remark = str;
    }

    @Override
    public void execute() {
        try {
            MyTeamActivity_.callSuperFetchChildren(this.activity, this.remark);
        } catch (Throwable th) {
            // Any throwable is passed to the thread's default uncaught-exception handler so it is
            // reported like a crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
