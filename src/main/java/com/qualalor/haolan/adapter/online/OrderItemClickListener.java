/*
 * Click handler for one order row, bound to an OrderAdapter and a fixed row position. It reads
 * that order's payment rule configs and copies values matched by their sname labels into fields on
 * the adapter. It then starts the goods detail screen with the order id and those values as
 * extras.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.chat.model.PaymentConfig;

import com.qualalor.haolan.activity.account.GoodsDetailActivity_;

import java.util.List;

class OrderItemClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    OrderItemClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        List<PaymentConfig> configs = this.adapter.orders.get(this.position).getPaymentRule().getConfigs();
        // The fields are cleared first, so a label missing from this order leaves null rather than
        // a value from an earlier click.
        this.adapter.tradeTypeText = null;
        this.adapter.orderNoText = null;
        this.adapter.payMethodText = null;
        // A null configs list leaves all three values null, and the activity still starts.
        if (configs != null) {
            for (int i = 0; i < configs.size(); ++i) {
                PaymentConfig c = configs.get(i);
                // Both adapter fields get the value of the config with this label; if several
                // configs match, the last one wins.
                if (c.getSname().equals("支付宝账户")) {
                    this.adapter.tradeTypeText = c.getValue();
                    this.adapter.orderNoText = c.getValue();
                }
                if (c.getSname().equals("交易安全验证码"))
                    this.adapter.payMethodText = c.getValue();
            }
        }
        Intent intent = new Intent(this.adapter.context, GoodsDetailActivity_.class);
        Log.d("adad", this.adapter.tradeTypeText + "**" + this.adapter.orderNoText);
        // The position is captured at construction, so the listener must be rebuilt if a different
        // order comes to occupy that row.
        intent.putExtra("goodId", this.adapter.orders.get(this.position).getId());
        intent.putExtra("PARTNER", this.adapter.tradeTypeText);
        intent.putExtra("SELLER", this.adapter.orderNoText);
        intent.putExtra("RSA_PRIVATE", this.adapter.payMethodText);
        this.adapter.context.startActivity(intent);
    }
}
