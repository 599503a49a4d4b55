/*
 * Handles a tap on a payment channel: marks the row selected, records the channel name as the pay
 * type and copies its Alipay settings into static fields of PaymentOrderActivity.
 */
package com.qualalor.haolan.activity.account;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.chat.model.PaymentConfig;
import app.chat.model.PaymentTerm;

import java.util.List;

class PaymentChannelClickListener implements AdapterView.OnItemClickListener {
    final PaymentOrderActivity activity;
    /**
     * Must be the same list, in the same order, that the adapter shows, since the click position
     * indexes it directly.
     */
    final List channels;

    PaymentChannelClickListener(PaymentOrderActivity paymentOrderActivity, List list) {
        this.activity = paymentOrderActivity;
        this.channels = list;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        this.activity.payAdapter.setSelectedIndex(position);
        // Later reads of payType see the name of the most recently tapped channel.
        this.activity.payType = ((PaymentTerm) this.channels.get(position)).getName();
        List<PaymentConfig> configs = ((PaymentTerm) this.channels.get(position)).getConfigs();
        if (configs != null) {
            for (int j = 0; j < configs.size(); j++) {
                PaymentConfig config = (PaymentConfig) configs.get(j);
                // The config named "支付宝账户" fills both the partner and the seller with the same
                // value.
                if (config.getSname().equals("支付宝账户")) {
                    PaymentOrderActivity.alipayPartner = config.getValue();
                    PaymentOrderActivity.alipaySeller = config.getValue();
                }
                // Because these fields are static, the values persist across activity instances
                // until the next channel tap changes them.
                if (config.getSname().equals("交易安全验证码")) {
                    PaymentOrderActivity.alipayRsaPrivateKey = config.getValue();
                }
            }
            Log.d("sasa", PaymentOrderActivity.alipayPartner + "**" + PaymentOrderActivity.alipaySeller);
            // A channel with configs but no matching names leaves the values from any earlier tap
            // in place.
            return;
        }
        // A channel with no configs clears all three values to empty strings.
        PaymentOrderActivity.alipayPartner = "";
        PaymentOrderActivity.alipaySeller = "";
        PaymentOrderActivity.alipayRsaPrivateKey = "";
    }
}
