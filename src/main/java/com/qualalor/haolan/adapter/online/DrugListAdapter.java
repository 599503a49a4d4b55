/*
 * Shows drug rows from three parallel arrays of images, names and prices, all read at the same
 * position. Only the array constructor fills rows; the ChatBean constructor stores just the
 * context and leaves drugNames null, so that list is empty.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import model.ChatBean;

import com.qualalor.haolan.R;

import java.util.List;

public class DrugListAdapter extends BaseAdapter {
    private Context context;
    private String[] drugNames;
    private String[] drugPrices;
    private int[] drugImages;

    public DrugListAdapter(Context context, int[] drugImages, String[] drugNames, String[] drugPrices) {
        super();
        this.context = context;
        this.drugImages = drugImages;
        this.drugNames = drugNames;
        this.drugPrices = drugPrices;
    }
    public DrugListAdapter(Context context, List<ChatBean> conversations){
        super();
        this.context=context;
    }



    public int getCount() {
        // The row count is fixed at seven once drugNames is set, so each of the three arrays needs
        // at least seven entries or getView throws ArrayIndexOutOfBoundsException.
        return drugNames == null ? 0 : 7;
    }

    public Object getItem(int i) {
        // Returns no data, so callers can't fetch a row's contents through the adapter; getItemId
        // is just the position.
        return null;
    }

    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DrugViewHolder holder=null;
        if (convertView == null) {
            holder = new DrugViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drug_list, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_img_iv);
            holder.name = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.price = (TextView) convertView.findViewById(R.id.item_price_tv);
            convertView.setTag(holder);
        }else{
            holder = (DrugViewHolder)convertView.getTag();
        }

        holder.name.setText(drugNames[position]);
        // Price strings are shown as given after a yen sign, e.g. "12.5" becomes "¥12.5".
        holder.price.setText("¥"+drugPrices[position]);
        // Values in drugImages are used as drawable resource ids.
        holder.image.setImageResource(drugImages[position]);

        return convertView;
    }

    static class DrugViewHolder {
        private ImageView image;
        private TextView name;
        private TextView price;
    }
}
