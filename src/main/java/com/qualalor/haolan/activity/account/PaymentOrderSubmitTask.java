/*
 * Background task that runs the activity's account operation with five strings captured at
 * construction, under the given name, retry and scope.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class PaymentOrderSubmitTask extends BackgroundExecutor.Task {
    final PaymentOrderActivity_ activity;
    final String amount;
    final String orderNo;
    final String payType;
    final String userId;
    final String verifyCode;

    /**
     * The positional strings map in order to orderNo, payType, amount, userId and verifyCode, and
     * execute forwards them in that same order.
     */
    PaymentOrderSubmitTask(PaymentOrderActivity_ paymentOrderActivity_, String name, int retry, String scope, String str, String str2, String str3, String str4, String str5) {
        super(name, retry, scope);
        this.activity = paymentOrderActivity_;
        this.orderNo = str;
        this.payType = str2;
        this.amount = str3;
        this.userId = str4;
        this.verifyCode = str5;
    }

    @Override
    public void execute() {
        try {
            PaymentOrderActivity_.parentOperateAccount(this.activity, this.orderNo, this.payType, this.amount, this.userId, this.verifyCode);
        } catch (Throwable th) {
            // Any throwable from the operation is passed to the default uncaught-exception handler
            // instead of escaping the task.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
