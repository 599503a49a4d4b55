/*
 * Starts an Alipay payment with the given order string and sends the SDK's result string to the
 * activity's handler.
 */
package com.qualalor.haolan.activity.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PaymentPayRunnable implements Runnable {
    final PaymentOrderActivity activity;
    final String payInfo;

    PaymentPayRunnable(PaymentOrderActivity paymentOrderActivity, String str) {
        this.activity = paymentOrderActivity;
        this.payInfo = str;
    }

    @Override
    public void run() {
        String result = new PayTask(this.activity).pay(this.payInfo);
        Message msg = new Message();
        // Code 1 is the case PaymentResultHandler parses as a payment result.
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
