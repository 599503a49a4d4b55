/*
 * Shows cart items through BaseListAdapter and gives each row a ShopListHolder built with the
 * context passed at construction. The context is kept only so createHolder can pass it to each new
 * holder.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;

import app.listing.BaseListAdapter;
import app.widget.holder.ViewHolder;
import cart.CartResponse.CartItem;

import com.qualalor.haolan.holder.online.ShopListHolder;

import java.util.List;

public class ShopListAdapter extends BaseListAdapter<CartItem> {
    private Context context;

    public ShopListAdapter(Context context, List<CartItem> items) {
        super(items);
        this.context=context;
    }

    @Override
    public ViewHolder<CartItem> createHolder() {
        return new ShopListHolder(context);
    }
}
