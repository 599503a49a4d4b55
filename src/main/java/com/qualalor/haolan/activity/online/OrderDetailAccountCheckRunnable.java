/*
 * Asks the Alipay PayTask whether an account exists and posts the boolean to the activity's
 * handler.
 */
package com.qualalor.haolan.activity.online;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class OrderDetailAccountCheckRunnable implements Runnable{
    final OrderDetailActivity activity;
    @Override
    public void run() {
        boolean flag = false;
        PayTask payTask = new PayTask(activity);
        flag = payTask.checkAccountIfExist();
        Message msg = new Message();
        // what = 2 is the case in OrderDetailPayHandler that shows this boolean in a toast.
        msg.what = 2;
        msg.obj = flag;
        activity.handler.sendMessage(msg);
    }

    OrderDetailAccountCheckRunnable(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
        
    }
}
