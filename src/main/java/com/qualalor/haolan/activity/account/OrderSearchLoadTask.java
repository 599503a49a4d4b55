/*
 * Background task that runs the activity's search with the remark string captured at construction,
 * under the given name, retry and scope.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class OrderSearchLoadTask extends BackgroundExecutor.Task {
    final OrderSearchActivity_ activity;
    final String remark;

    OrderSearchLoadTask(OrderSearchActivity_ orderSearchActivity_, String name, int retry, String scope, String str) {
        super(name, retry, scope);
        this.activity = orderSearchActivity_;
        this.remark = str;
    }

    @Override
    public void execute() {
        try {
            OrderSearchActivity_.callSuperSearch(this.activity, this.remark);
        } catch (Throwable th) {
            // Any throwable from the search is sent to the thread's default uncaught-exception
            // handler instead of escaping the task.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
