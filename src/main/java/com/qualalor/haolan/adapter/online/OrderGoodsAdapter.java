/*
 * Renders the goods of one order: product name, quantity, unit price to two decimals, and a photo
 * loaded asynchronously by Universal Image Loader. The status string given at construction applies
 * to every row and decides whether the extra image view is hidden. getOrderItems exposes the same
 * list the rows show.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.OrderItem;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
    Context context;
    List<OrderItem> orderItems;
    /**
     * Must be non-null, since getView calls equals on it for every row.
     */
    String status;

    public OrderGoodsAdapter(Context context, List<OrderItem> items, String st) {
        super();
        this.context=context;
        orderItems=items;
        status=st;
    }

    public List<OrderItem> getOrderItems() {return orderItems;}


    @Override
    public int getCount() {
        return (orderItems!=null)?orderItems.size():0;
    }

    @Override
    public Object getItem(int position) { return orderItems.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder=null;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.goodsImage=(ImageView) convertView.findViewById(R.id.img_goods);
            holder.hideImage=(ImageView) convertView.findViewById(R.id.img_hide);
            convertView.setTag(holder);
        }else{
            holder = (OrderViewHolder)convertView.getTag();
        }
        // Only status "2" hides the image and any other value shows it; both cases are set because
        // rows are recycled.
        if(status.equals("2")){
            holder.hideImage.setVisibility(View.GONE);
        }else{
            holder.hideImage.setVisibility(View.VISIBLE);
        }
        OrderItem item=orderItems.get(position);
        holder.nameView.setText(item.getProductSku().getProductSpuName());
        // e.g. an amount of 2 shows as "数量×2".
        holder.countView.setText("数量"+"×"+item.getAmount());
        // Keeps exactly two decimals and at least one integer digit: "3" gives "3.00", "0.5" gives
        // "0.50", "12.346" gives "12.35".
        DecimalFormat df = new DecimalFormat("######0.00");
        // parseDouble throws NumberFormatException on a non-numeric unit price and
        // NullPointerException on null.
        holder.moneyView.setText("￥"+df.format(Double.parseDouble(item.getUnitPrice())));
        // The ImageLoader singleton has to be configured with init before this runs, or
        // displayImage throws.
        ImageLoader.getInstance().displayImage(item.getProductSku().getPhoto(),holder.goodsImage);
        return convertView;
    }

    private class OrderViewHolder {
        private TextView nameView;
        private TextView countView;
        private TextView moneyView;
        private ImageView goodsImage;
        private ImageView hideImage;
    }
}
