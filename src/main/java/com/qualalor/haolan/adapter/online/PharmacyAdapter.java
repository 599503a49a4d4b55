/*
 * Shows top-level categories as rows holding a logo, loaded through Universal Image Loader, and a
 * name, one row per TopCategory in the list passed at construction. getItem returns the
 * TopCategory itself and getItemId is the position, so click handlers can map a row back to its
 * category.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.TopCategory;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PharmacyAdapter extends BaseAdapter {
    Context context;
    List<TopCategory> pharmacies;

    public PharmacyAdapter(Context context, List<TopCategory> p) {
        super();
        this.context=context;
        pharmacies=p;
    }


    /**
     * A null list yields zero rows.
     */
    @Override
    public int getCount() { return (pharmacies!=null)?pharmacies.size():0; }

    @Override
    public Object getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PharmacyViewHolder holder=null;
        // Views are looked up only when a row is inflated; recycled rows take their holder from
        // the view tag.
        if (convertView == null) {
            holder = new PharmacyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online_pharmacy, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.Pharmacy_logofile);
            holder.nameView = (TextView) convertView.findViewById(R.id.Pharmacy_name);
            convertView.setTag(holder);
        }else{
            holder = (PharmacyViewHolder)convertView.getTag();
        }
        // The logo loads asynchronously into the reused ImageView, while the name below is set at
        // once.
        ImageLoader.getInstance().displayImage(pharmacies.get(position).getLogoFile(),holder.logo);
        holder.nameView.setText(pharmacies.get(position).getName());
        return convertView;
    }

    private class PharmacyViewHolder {
        private ImageView logo;
        private TextView nameView;
    }
}
