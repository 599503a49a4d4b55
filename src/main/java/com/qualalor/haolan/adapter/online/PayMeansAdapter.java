/*
 * Lists payment means, each with a name and a remotely loaded image, and marks one row as chosen
 * by showing its radio button while hiding the others. The selection is a position index starting
 * at 0, so the first row is marked until setSelectedIndex is called. That call redraws only when
 * the index actually changes.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.chat.model.PaymentTerm;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PayMeansAdapter extends BaseAdapter {
    Context context;
    List<PaymentTerm> payMeans;
    /**
     * Position-based, so it is not adjusted if payMeans is reordered or shrinks; an index past the
     * end simply marks no row.
     */
    private int selectedIndex=0;

    public PayMeansAdapter(Context context, List<PaymentTerm> p) {
        super();
        this.context=context;
        payMeans=p;
    }
    public List<PaymentTerm> getPayMeans() { return payMeans; }


    @Override
    public int getCount() { return (payMeans!=null)?payMeans.size():0; }
    public void setSelectedIndex(int i){
        if(i!=selectedIndex){
            selectedIndex=i;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) { return payMeans.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PayMeansViewHolder holder=null;
        if (convertView == null) {
            holder = new PayMeansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_means, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_pay_name);
            holder.radio = (RadioButton) convertView.findViewById(R.id.rb);
            holder.image = (ImageView) convertView.findViewById(R.id.img_pay_means);
            convertView.setTag(holder);
        }else{
            holder = (PayMeansViewHolder)convertView.getTag();
        }
        // The radio serves only as a marker: unselected rows set it GONE so it takes no space, and
        // visibility is reset on every bind because rows are recycled.
        if(selectedIndex==position){ holder.radio.setVisibility(View.VISIBLE); }else{ holder.radio.setVisibility(View.GONE); }
        holder.nameView.setText(payMeans.get(position).getName());
        // The image string from getImage loads asynchronously into the reused ImageView, while the
        // name is set at once.
        ImageLoader.getInstance().displayImage(payMeans.get(position).getImage(),holder.image);
        return convertView;
    }

    private class PayMeansViewHolder {
        private TextView nameView;
        private RadioButton radio;
        private ImageView image;
    }
}
