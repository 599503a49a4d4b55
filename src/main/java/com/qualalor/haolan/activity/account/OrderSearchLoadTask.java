package com.qualalor.haolan.activity.account;

class OrderSearchLoadTask extends ei.a_2.a_3 {
    final OrderSearchActivity_ activity;
    final String remark;

    OrderSearchLoadTask(OrderSearchActivity_ orderSearchActivity_, String name, int retry, String scope, String str) {
        super(name, retry, scope);
        this.activity = orderSearchActivity_;
        this.remark = str;
    }

    @Override
    public void a() {
        try {
            this.activity.runSearch(this.remark);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
