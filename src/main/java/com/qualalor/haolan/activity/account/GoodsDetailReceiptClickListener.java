/*
 * Click listener that requests order status "7" with note "确认收货" for the activity's orderId,
 * sending a new OrderInfo whose id is set to the activity's goodId.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

import app.chat.model.OrderInfo;

class GoodsDetailReceiptClickListener
    implements View.OnClickListener
{

    final GoodsDetailActivity activity;

    GoodsDetailReceiptClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setId(activity.goodId);
        activity.updateOrderStatus("7",activity.orderId,"确认收货",orderInfo);
    }
}
