/*
 * Lists gift items as a name plus an "X" count, reading the item from giftItems and its count from
 * counts at the same position. The two lists are parallel, and counts must be at least as long as
 * giftItems, because getCount uses only the size of giftItems.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.chat.model.FittingsItem;

import com.qualalor.haolan.R;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
    private Context context;
    private List<FittingsItem> giftItems;
    private List<String> counts;

    public GiftListAdapter(Context context, List<FittingsItem> items, List<String> count) {
        super();
        this.context=context;
        giftItems=items;
        counts=count;
    }

    public List<FittingsItem> getGiftItems() {return giftItems;}


    @Override
    public int getCount() {
        // A null gift list means zero rows; counts is not consulted here.
        return (giftItems!=null)?giftItems.size():0;
    }

    @Override
    public Object getItem(int position) { return giftItems.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FittingsItem detail=giftItems.get(position);
        // Read before the view is inflated or reused; a shorter counts list throws
        // IndexOutOfBoundsException here.
        String c=counts.get(position);
        GiftViewHolder holder=null;
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online_shoplist_gift, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.gift_tv);
            holder.countView = (TextView) convertView.findViewById(R.id.num_tv);
            convertView.setTag(holder);
        }else{
            holder = (GiftViewHolder)convertView.getTag();
        }
        holder.nameView.setText(detail.getSpuName());
        // The count is already a string, so "3" shows as "X3".
        holder.countView.setText("X"+c);
        return convertView;
    }

    private static class GiftViewHolder {
        private TextView nameView;
        private TextView countView;
    }
}
