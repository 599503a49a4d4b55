/*
 * Turns payment messages into UI actions on OrderDetailActivity. Message 2 carries the boolean
 * from OrderDetailAccountCheckRunnable and is only shown in a toast. Message 1 carries a raw
 * result string, parsed by PayResult, and its status chooses among success, pending and failure.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.chat.model.OrderInfo;

import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.activity.account.GoodsDetailActivity_;

class OrderDetailPayHandler extends Handler {
    final OrderDetailActivity activity;

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            default:
                break;
            case 2:
                // The 0 passed to Toast.makeText is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity, (new StringBuilder("检查结果为：")).append(message.obj).toString(), 0).show();
                break;
            case 1:
                PayResult payResult = new PayResult((String)message.obj);
                Log.d("resultInfo",payResult.getResult());
                String s = payResult.getResultStatus();
                // Status "9000" takes the success path, "8000" only shows a toast, and any other
                // value is treated as failure.
                if(TextUtils.equals(s, "9000")) {
                    //支付结果
                    Toast.makeText(this.activity, "\u652F\u4ED8\u6210\u529F", 0).show();
                    // The OrderInfo carries only the order id, which also becomes the "goodId"
                    // extra sent to PayResultActivity_.
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setId(activity.orderId);
                    // The status is updated to "2" before the result screen starts; this activity
                    // is pushed onto ActivityStack rather than finished.
                    this.activity.updateOrderStatus("2",activity.userId,"用户付款",orderInfo);

                    Intent intent = new Intent(activity, PayResultActivity_.class);
                    intent.putExtra("amount",activity.payAmount);
                    intent.putExtra("goodId",orderInfo.getId());
                    ActivityStack.addActivity(activity);
                    activity.startActivity(intent);
                } else if(TextUtils.equals(s, "8000"))
                    Toast.makeText(this.activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
                else
                {
                    // On failure the user is sent to GoodsDetailActivity_ with the order id and
                    // the static partner, seller and key values, and this activity finishes.
                    Toast.makeText(this.activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
                    Intent intent = new Intent(activity, GoodsDetailActivity_.class);
                    intent.putExtra("goodId",activity.orderId);
                    intent.putExtra("PARTNER",OrderDetailActivity.partnerId);
                    intent.putExtra("SELLER",OrderDetailActivity.sellerId);
                    intent.putExtra("RSA_PRIVATE",OrderDetailActivity.securityCode);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
        }
    }

    OrderDetailPayHandler(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
       
    }
}
