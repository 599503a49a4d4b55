/*
 * Background task that, when BackgroundExecutor runs it, forwards a product id, an online-pay
 * value and a pay version to CollectionDoctorWrapper.parentSendPaymentMessage.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class PaymentMessageTask
    extends BackgroundExecutor.Task
{

    PaymentMessageTask(CollectionDoctorWrapper activity, String tag, int id, String reason, String productId, String onlinePay, String payVersion) {
        super(tag, id, reason);
        this.activity = activity;
        this.productId = productId;
        this.onlinePay = onlinePay;
        this.payVersion = payVersion;
    }

    @Override
    public void execute() {
        try {
            CollectionDoctorWrapper.parentSendPaymentMessage(activity, productId, onlinePay, payVersion);
        } catch (Throwable throwable) {
            // Throwables go to the current thread's default uncaught-exception handler instead of
            // escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final CollectionDoctorWrapper activity;
    final String productId;
    final String onlinePay;
    final String payVersion;
}
