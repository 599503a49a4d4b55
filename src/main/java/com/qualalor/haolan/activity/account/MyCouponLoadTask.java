package com.qualalor.haolan.activity.account;

class MyCouponLoadTask extends ei.a_2.a_3 {
    final MyCouponActivity_ activity;
    final String userId;

    MyCouponLoadTask(MyCouponActivity_ myCouponActivity_, String id, int delay, String serial, String userId) {
        super(id, delay, serial);
        this.activity = myCouponActivity_;
        this.userId = userId;
    }

    @Override
    public void a() {
        try {
            MyCouponActivity_.access$2600(this.activity, this.userId);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
