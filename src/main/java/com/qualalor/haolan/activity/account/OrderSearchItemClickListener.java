/*
 * Turns a list row click into the activity's onItemClick with the adapter item at that position.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.InformationPageItem;

class OrderSearchItemClickListener implements AdapterView.OnItemClickListener {
    final OrderSearchActivity_ activity;

    OrderSearchItemClickListener(OrderSearchActivity_ orderSearchActivity_) {
        this.activity = orderSearchActivity_;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item is cast to InformationPageItem, so the adapter must hold that type or the click
        // throws ClassCastException.
        this.activity.onItemClick((InformationPageItem) parent.getAdapter().getItem(position));
    }
}
