/*
 * Background task that runs the activity's base coupon query for the stored user id when executed;
 * id, delay and serial go to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class MyCouponLoadTask extends BackgroundExecutor.Task {
    final MyCouponActivity_ activity;
    final String userId;

    MyCouponLoadTask(MyCouponActivity_ myCouponActivity_, String id, int delay, String serial, String userId) {
        super(id, delay, serial);
        this.activity = myCouponActivity_;
        this.userId = userId;
    }

    @Override
    public void execute() {
        try {
            MyCouponActivity_.callSuperQueryCoupons(this.activity, this.userId);
        } catch (Throwable th) {
            // Throwables are passed to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
