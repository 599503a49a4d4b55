/*
 * Adapter showing each ServiceItem as an icon, loaded through the shared ImageLoader, and a
 * centered price label. The type string from the constructor chooses the label: "0" shows the
 * price in yuan and, on a second line, the points price; any other value shows the yuan price
 * alone. addService appends to the list the adapter was built with, which it holds by reference.
 */
package com.qualalor.haolan.adapter.advisory;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.ServiceItem;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceDoctorAdapter extends BaseAdapter {

	private Context context;
	private List<ServiceItem> services;
	private String type;
	private boolean flag = false;

	public ServiceDoctorAdapter(Context context,List<ServiceItem> services,String type) {
		this.context = context;
		this.services = services;
		this.type=type;
	}

	/**
	 * Ignored when the adapter was built with a null list. It does not refresh the list, so the
	 * caller calls notifyDataSetChanged afterward.
	 */
	public void addService(ServiceItem service) {
		if(this.services == null){
			return;
		}
		this.services.add(service);
	}

	@Override
	public int getCount() {
		return this.services != null ? this.services.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceDoctorHolder holder;
		if (convertView == null) {
			holder = new ServiceDoctorHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_service_doctor, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_service_doctor_iv);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_service_doctor_txt_price);
			convertView.setTag(holder);
		} else {
			holder = (ServiceDoctorHolder) convertView.getTag();
		}

		// Rows are recycled through the holder, so every field is rebound here for the current
		// position.
		ServiceItem serviceItem = this.services.get(position);
		ImageLoader.getInstance().displayImage(serviceItem.getPicurl(), holder.icon);
		// equals is called on type, so the adapter must be built with a non-null type.
		if(this.type.equals("0")){
			holder.priceText.setText("￥"+serviceItem.getPrice()+"元\n"+serviceItem.getPoints_price()+"积分");
		}else{
			holder.priceText.setText("￥"+serviceItem.getPrice()+"元");
		}
		// Set on every bind, so the label is centered whether the row is new or recycled.
		holder.priceText.setGravity(Gravity.CENTER);
		return convertView;
	}

	private class ServiceDoctorHolder {
		private ImageView icon;
		private TextView priceText;
	}
}
