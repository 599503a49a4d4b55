/*
 * Lists payment methods as a name with a check image, showing ic_choice for the selected position
 * and ic for all others. The starting selection comes from the constructor, and setSelectedIndex
 * changes it and redraws only when the value differs. The owner can read the list back through
 * getPayMethods.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.PaymentTerm;

import com.qualalor.haolan.R;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter {
    Context context;
    List<PaymentTerm> payMethods;
    /**
     * Overwritten by the constructor argument, so the 0 default never takes effect.
     */
    private int selectedIndex=0;
    private int unusedIndex;

    public PayMethodAdapter(Context context, List<PaymentTerm> p, int i) {
        super();
        this.context=context;
        payMethods=p;
        this.selectedIndex=i;
    }
    public List<PaymentTerm> getPayMethods() { return payMethods; }


    @Override
    public int getCount() { return (payMethods!=null)?payMethods.size():0; }
    /**
     * e.g. with row 1 selected, calling with 1 does nothing, while calling with 2 moves the check
     * from row 1 to row 2 once notifyDataSetChanged redraws.
     */
    public void setSelectedIndex(int i){
        if(i!=selectedIndex){
            selectedIndex=i;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) { return payMethods.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PayMethodViewHolder holder=null;
        if (convertView == null) {
            holder = new PayMethodViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_radiobutton, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_pay_online);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.rb_online);
            convertView.setTag(holder);
        }else{
            holder = (PayMethodViewHolder)convertView.getTag();
        }
        // Both branches decode a drawable into a new Bitmap and set it, so a recycled row never
        // keeps the previous row's check image.
        if(selectedIndex==position){ Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_choice); holder.checkImage.setImageBitmap(bitmap); }else{ Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.ic); holder.checkImage.setImageBitmap(bitmap); }
        holder.nameView.setText(payMethods.get(position).getName());
        return convertView;
    }

    private class PayMethodViewHolder {
        private TextView nameView;
        private ImageView checkImage;
    }
}
