/*
 * Opens GoodsListActivity_ for a tapped order line. The item at the clicked position in the shared
 * items list supplies its name, photo, amount and unit price as extras, and its fittings go along
 * only when they exist.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.chat.model.OrderItem;

import java.io.Serializable;
import java.util.List;

class OrderDetailGoodsClickListener implements AdapterView.OnItemClickListener {

    final OrderDetailActivity activity;
    /**
     * Raw List whose entries are cast to OrderItem; position indexes it directly, so it must match
     * the rows the list view shows.
     */
    final List items;

    OrderDetailGoodsClickListener(final OrderDetailActivity activity, final List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fittings are attached only when non-null. The Serializable cast means the fittings
        // object must be Serializable at runtime, or a ClassCastException is thrown.
        if (((OrderItem) this.items.get(position)).getFittings() != null) {
            Intent intent = new Intent(this.activity, GoodsListActivity_.class);
            intent.putExtra("name", ((OrderItem) this.items.get(position)).getProductSku().getProductSpuName());
            intent.putExtra("photo", ((OrderItem) this.items.get(position)).getProductSku().getPhoto());
            intent.putExtra("amount", ((OrderItem) this.items.get(position)).getAmount());
            intent.putExtra("price", ((OrderItem) this.items.get(position)).getUnitPrice());
            intent.putExtra("fittings", (Serializable) ((OrderItem) this.items.get(position)).getFittings());
            this.activity.startActivity(intent);
        } else {
            // In this branch no fittings extra is set, so the receiver gets null for that key.
            Intent intent = new Intent(this.activity, GoodsListActivity_.class);
            intent.putExtra("name", ((OrderItem) this.items.get(position)).getProductSku().getProductSpuName());
            intent.putExtra("photo", ((OrderItem) this.items.get(position)).getProductSku().getPhoto());
            intent.putExtra("amount", ((OrderItem) this.items.get(position)).getAmount());
            intent.putExtra("price", ((OrderItem) this.items.get(position)).getUnitPrice());
            this.activity.startActivity(intent);
        }
    }
}
