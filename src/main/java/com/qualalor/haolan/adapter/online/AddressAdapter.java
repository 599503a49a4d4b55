/*
 * Binds a list of Address records to rows that show name, phone, the joined province, city, area
 * and street text, a default marker, and a radio button checked only for the row whose id equals
 * selectedId. The hosting screen passes the starting selected id and an OnEditClickListener, and
 * setSelectedIndex moves the selection by id and redraws. Each row's edit icon sends its clicks
 * through the adapter's own onClick to that listener, tagged with the row position so the listener
 * can tell which address to edit.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.chat.model.Address;

import com.qualalor.haolan.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Callback for the edit icon; the View it receives carries the row position as an Integer tag.
     */
    public interface OnEditClickListener {
        public void click(View v);
    }
    private Context context;
    private List<Address> addresses;
    /**
     * Selection is kept as an address id rather than a position, so getView compares ids and the
     * same address stays checked wherever it sits in the list.
     */
    private String selectedId;
    private OnEditClickListener listener;

    public AddressAdapter(Context context, List<Address> a, String id, OnEditClickListener lis) {
        super();
        this.context=context;
        addresses = a;
        selectedId=id;
        listener=lis;
    }
    /**
     * Redraws only when the chosen row's id differs from the current one; an out-of-range index
     * throws from List.get.
     */
    public void setSelectedIndex(int i){
        if(!addresses.get(i).getId().equals(selectedId)) {
            selectedId=addresses.get(i).getId();
            notifyDataSetChanged();
        }
    }
    public List<Address> getAddresses() { return addresses; }

    /**
     * A null list yields zero rows instead of a crash.
     */
    @Override
    public int getCount() { return (addresses!=null)?addresses.size():0; }
    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder=null;
        // findViewById runs only when a row is first inflated; recycled rows take their holder
        // back from the view tag.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_info, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.defaultView=(TextView) convertView.findViewById(R.id.tv_default);
            holder.chooseBox = (RadioButton) convertView.findViewById(R.id.img_choose);
            holder.editView = (ImageView) convertView.findViewById(R.id.img_edit);
            convertView.setTag(holder);
        }else{
            holder = (AddressViewHolder)convertView.getTag();
        }

        Address address=addresses.get(position);

        holder.nameView.setText(address.getName());
        holder.phoneView.setText(address.getPhonenum());
        // Parts are joined with no separator, e.g. "A" + "B" + "C" + "12 Road" gives "ABC12 Road".
        holder.addressView.setText(address.getProName()+address.getCityName()+address.getAreaName()+address.getAddress());
        // Only the string "1" counts as default; otherwise the text is cleared, because a recycled
        // row may still show an earlier address's marker.
        if(address.getDefaultAddress().equals("1")){ holder.defaultView.setText("[默认]"); Log.d("ceshi",address.getAddress()); }else{ holder.defaultView.setText(""); }
        // The checked state is set in both branches because a recycled row may come from the
        // previously selected address.
        if(address.getId().equals(selectedId)){
            holder.chooseBox.setChecked(true);
        }else{
            holder.chooseBox.setClickable(false);
            holder.chooseBox.setChecked(false);
        }

        holder.editView.setOnClickListener(this);
        // The position tag is reset on every bind, so a recycled icon reports its current row, not
        // the row it was first created for.
        holder.editView.setTag(Integer.valueOf(position));

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Every edit-icon click is forwarded as is; a null listener throws here.
        listener.click(view);
    }

    private class AddressViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView addressView;
        private TextView defaultView;
        private RadioButton chooseBox;
        private ImageView editView;
    }
}
