/*
 * Runs an Alipay PayTask with the given order string and forwards the returned result string to
 * the activity's handler as a Message with what set to 1.
 */
package com.qualalor.haolan.activity.online;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class OrderDetailPayRunnable implements Runnable {

    final OrderDetailActivity activity;
    final String orderInfo;

    OrderDetailPayRunnable(final OrderDetailActivity activity, final String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String rs = new PayTask(this.activity).pay(this.orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = rs;
        this.activity.handler.sendMessage(msg);
    }
}
