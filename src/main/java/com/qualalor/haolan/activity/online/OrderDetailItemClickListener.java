/*
 * Records the tapped payment method in the activity and tells the adapter which row is selected.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.PaymentTerm;

import com.qualalor.haolan.adapter.online.PayMethodAdapter;

class OrderDetailItemClickListener implements  AdapterView.OnItemClickListener{
    final OrderDetailActivity activity;
    final PayMethodAdapter adapter;
    @Override
    public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        adapter.setSelectedIndex(p3);
        // Name, id and index are all taken from paymentRules at the same position p3, so
        // paymentRules must match the adapter's row order.
        activity.pendingPaymentName=((PaymentTerm) activity.paymentRules.get(p3)).getName();
        activity.paymentRuleId=((PaymentTerm) activity.paymentRules.get(p3)).getId();
        activity.pendingPaymentIndex=p3;
    }

    OrderDetailItemClickListener(OrderDetailActivity orderDetailActivity, PayMethodAdapter payMethodAdapter) {
        this.activity = orderDetailActivity;
        adapter=payMethodAdapter;
        
    }
}
