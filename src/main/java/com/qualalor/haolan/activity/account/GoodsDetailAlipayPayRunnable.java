/*
 * Runs an Alipay payment for a prepared order string and sends the SDK's raw result string back to
 * the activity's handler as a message.
 */
package com.qualalor.haolan.activity.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class GoodsDetailAlipayPayRunnable
    implements Runnable
{

    final GoodsDetailActivity activity;
    final String orderInfo;

    GoodsDetailAlipayPayRunnable(GoodsDetailActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run()
    {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // GoodsDetailPayHandler treats what = 1 as a payment result and casts obj to String before
        // parsing it with PayResult.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
