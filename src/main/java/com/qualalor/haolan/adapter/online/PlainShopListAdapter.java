/*
 * Shows cart items through BaseListAdapter and creates a ShopEditHolder for each row; that holder
 * decides how a CartItem is drawn.
 */
package com.qualalor.haolan.adapter.online;

import app.listing.BaseListAdapter;
import app.widget.holder.ViewHolder;
import cart.CartResponse.CartItem;

import com.qualalor.haolan.holder.online.ShopEditHolder;

import java.util.List;

public class PlainShopListAdapter extends BaseListAdapter<CartItem> {
    public PlainShopListAdapter(List<CartItem> items) {
        super(items);
    }

    @Override
    public ViewHolder<CartItem> createHolder() {
        return new ShopEditHolder();
    }
}
