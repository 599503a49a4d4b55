/*
 * Handles, on the handler's thread, the messages the Alipay runnables send to
 * GoodsDetailActivity.handler. what = 1 carries a raw payment result string that PayResult parses;
 * the status picks one of three toasts. what = 2 carries the account-check boolean, shown in a
 * toast. Any other what value is ignored.
 */
package com.qualalor.haolan.activity.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.chat.model.OrderInfo;

import com.qualalor.haolan.activity.online.PayResult;

class GoodsDetailPayHandler
    extends Handler
{

    final GoodsDetailActivity activity;

    GoodsDetailPayHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();

                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setId(activity.goodId);
                    // On success the order status update is sent with status "2" and note "用户付款",
                    // for the activity's orderId, with an OrderInfo that has only its id set, to
                    // the goodId.
                    activity.updateOrderStatus("2",activity.orderId,"用户付款",orderInfo);
                } else {
                    // resultStatus 为8000代表支付结果确认中
                    if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case 2:
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
