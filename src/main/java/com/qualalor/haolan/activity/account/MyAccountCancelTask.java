package com.qualalor.haolan.activity.account;

import app.chat.model.OrderInfo;

class MyAccountCancelTask extends ei.a_2.a_3 {
    final MyAccountActivity_ activity;
    final OrderInfo order;

    MyAccountCancelTask(MyAccountActivity_ myAccountActivity_, String id, int delay, String serial, OrderInfo orderInfo) {
        super(id, delay, serial);
        this.activity = myAccountActivity_;
        this.order = orderInfo;
    }

    @Override
    public void a() {
        try {
            MyAccountActivity_.access$2600(this.activity, this.order);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
