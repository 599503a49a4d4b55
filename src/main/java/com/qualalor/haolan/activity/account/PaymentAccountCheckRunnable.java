/*
 * Asks the Alipay PayTask whether an account exists and sends the boolean to the activity's
 * handler.
 */
package com.qualalor.haolan.activity.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PaymentAccountCheckRunnable implements Runnable {
    final PaymentOrderActivity activity;

    PaymentAccountCheckRunnable(PaymentOrderActivity paymentOrderActivity) {
        this.activity = paymentOrderActivity;
    }

    @Override
    public void run() {
        boolean checkAccountIfExist = new PayTask(this.activity).checkAccountIfExist();
        Message msg = new Message();
        // Code 2 is the case PaymentResultHandler treats as an account-check result, showing it in
        // a toast.
        msg.what = 2;
        msg.obj = Boolean.valueOf(checkAccountIfExist);
        this.activity.handler.sendMessage(msg);
    }
}
