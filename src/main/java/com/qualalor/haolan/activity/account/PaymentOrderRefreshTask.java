package com.qualalor.haolan.activity.account;

class PaymentOrderRefreshTask extends ei.a_2.a_3 {
    final PaymentOrderActivity_ activity;

    PaymentOrderRefreshTask(PaymentOrderActivity_ paymentOrderActivity_, String name, int retry, String scope) {
        super(name, retry, scope);
        this.activity = paymentOrderActivity_;
    }

    @Override
    public void a() {
        try {
            this.activity.loadPaymentTerms();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
