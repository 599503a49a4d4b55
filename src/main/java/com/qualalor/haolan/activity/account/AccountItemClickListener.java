/*
 * Handles a tap on a row of the activity's shopOrders list by opening GoodsDetailActivity_ for
 * that order, with values from the order's payment rule configs attached as extras. The activity's
 * status, phone and address fields are reset and refilled on each tap, so after a tap they hold
 * only that order's values.
 */
package com.qualalor.haolan.activity.account;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.chat.model.PaymentConfig;

import java.util.List;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final MyAccountActivity activity;

    AccountItemClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Log.d("po", this.activity.shopOrders.get(i).getId());
        Intent intent = new Intent(this.activity, GoodsDetailActivity_.class);
        List<PaymentConfig> configs = this.activity.shopOrders.get(i).getPaymentRule().getConfigs();
        // Cleared first so that an order with no matching config sends null extras instead of
        // values left over from an earlier tap.
        this.activity.status = null;
        this.activity.phone = null;
        this.activity.address = null;
        if (configs != null) {
            for (int i2 = 0; i2 < configs.size(); i2++) {
                PaymentConfig paymentConfig = configs.get(i2);
                // Both status and phone take the same value from the config with this name; if
                // several configs match a name, the last one in the list wins.
                if (paymentConfig.getSname().equals("支付宝账户")) {
                    this.activity.status = paymentConfig.getValue();
                    this.activity.phone = paymentConfig.getValue();
                }
                if (paymentConfig.getSname().equals("交易安全验证码")) {
                    this.activity.address = paymentConfig.getValue();
                }
            }
        }
        // The three fields go out under the keys PARTNER, SELLER and RSA_PRIVATE, and the order id
        // goes out as goodId.
        intent.putExtra("PARTNER", this.activity.status);
        intent.putExtra("SELLER", this.activity.phone);
        intent.putExtra("RSA_PRIVATE", this.activity.address);
        intent.putExtra("goodId", this.activity.shopOrders.get(i).getId());
        this.activity.startActivity(intent);
    }
}
