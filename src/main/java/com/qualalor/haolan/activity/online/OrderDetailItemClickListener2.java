/*
 * Records a delivery rule tapped in a list. The adapter highlights the row, and the rule's name
 * and position are stored as pending values for a later confirm step.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.PaymentTerm;
import com.qualalor.haolan.adapter.online.PayMethodAdapter;

class OrderDetailItemClickListener2 implements AdapterView.OnItemClickListener {

    final OrderDetailActivity activity;
    final PayMethodAdapter adapter;

    OrderDetailItemClickListener2(final OrderDetailActivity activity, final PayMethodAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.setSelectedIndex(position);
        this.activity.pendingDeliveryName = ((PaymentTerm) this.activity.expressRules.get(position)).getName();
        // Unlike the name and index, deliveryRuleId is written at once;
        // OrderDetailSaveClickListener later copies only the name and index.
        this.activity.deliveryRuleId = ((PaymentTerm) this.activity.expressRules.get(position)).getId();
        this.activity.pendingDeliveryIndex = position;
    }
}
