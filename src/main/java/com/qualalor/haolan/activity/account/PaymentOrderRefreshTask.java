/*
 * Background task that loads the activity's payment terms under the given name, retry and scope.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class PaymentOrderRefreshTask extends BackgroundExecutor.Task {
    final PaymentOrderActivity_ activity;

    PaymentOrderRefreshTask(PaymentOrderActivity_ paymentOrderActivity_, String name, int retry, String scope) {
        super(name, retry, scope);
        this.activity = paymentOrderActivity_;
    }

    @Override
    public void execute() {
        try {
            PaymentOrderActivity_.parentLoadPaymentTerms(this.activity);
        } catch (Throwable th) {
            // Any throwable from the load goes to the thread's default uncaught-exception handler
            // so it is reported like a crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
