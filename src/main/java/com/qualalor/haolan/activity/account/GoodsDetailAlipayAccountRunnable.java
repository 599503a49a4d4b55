/*
 * Checks through the Alipay SDK whether an account exists: run builds a PayTask on the activity,
 * calls checkAccountIfExist, and sends the boolean to the activity's handler.
 */
package com.qualalor.haolan.activity.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class GoodsDetailAlipayAccountRunnable
    implements Runnable
{

    final GoodsDetailActivity activity;

    GoodsDetailAlipayAccountRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用查询接口，获取查询结果
        boolean isExist = alipay.checkAccountIfExist();

        Message msg = new Message();
        // GoodsDetailPayHandler treats what = 2 as this check result and shows obj, the boxed
        // boolean, in a toast.
        msg.what = 2;
        msg.obj = isExist;
        activity.handler.sendMessage(msg);
    }
}
