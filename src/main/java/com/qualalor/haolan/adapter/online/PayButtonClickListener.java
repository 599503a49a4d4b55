/*
 * Pay-button handler that shows a short toast and opens the payment order screen from the owning
 * OrderAdapter's context. The intent carries one fixed string extra and no order data.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualalor.haolan.activity.account.PaymentOrderActivity_;

class PayButtonClickListener implements View.OnClickListener {
    final OrderAdapter adapter;

    PayButtonClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        Toast.makeText(this.adapter.context, "去支付", Toast.LENGTH_SHORT).show();
        Intent i = new Intent();
        i.putExtra("testIntent", "123");
        i.setClass(this.adapter.context, PaymentOrderActivity_.class);
        this.adapter.context.startActivity(i);
    }
}
