/*
 * Adapter showing each Doctor in an ArrayList with avatar, name, job title, hospital, skills and
 * department, all always visible. Row views are inflated once and then recycled. A
 * DoctorListHolder in each view's tag caches the children, so getView only rebinds the text and
 * starts the avatar load through the shared ImageLoader. The list passed to the constructor is
 * read on every call, so changes to it appear after notifyDataSetChanged.
 */
package com.qualalor.haolan.adapter.advisory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.Doctor;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DoctorListAdapter extends BaseAdapter {
	Context context;
	ArrayList<Doctor> doctors;

	public DoctorListAdapter(Context context,ArrayList<Doctor> doctors ) {
		this.context = context;
		this.doctors = doctors;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, so getView and getItem are not reached.
		return doctors != null ? doctors.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorListHolder holder;
		if (convertView == null) {
			holder = new DoctorListHolder();
			// Inflated without a parent, so layout_* attributes on the row layout's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_get_a_doctor, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_get_a_doctor_iv_person);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_name);
			holder.postText = (TextView) convertView.findViewById(R.id.item_grt_a_doctor_txt_post);
			holder.hospitalText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_hospital);
			holder.contentText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_content);
			holder.deptText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_departments);
			convertView.setTag(holder);
		} else {
			holder = (DoctorListHolder) convertView.getTag();
		}
		// Uses Universal Image Loader's singleton, which must be initialized before the first row
		// is drawn. The load runs asynchronously into the ImageView.
		ImageLoader.getInstance().displayImage(doctors.get(position).getPicurl(), holder.avatar);
		holder.nameText.setText(doctors.get(position).getName());
		holder.postText.setText(doctors.get(position).getJobtitle());
		holder.hospitalText.setText(doctors.get(position).getHospital());
		holder.contentText.setText(doctors.get(position).getSkilledexpert());
		holder.deptText.setText(doctors.get(position).getDeptnameCN());
		return convertView;
	}

	/**
	 * Holds one row's child views, stored in the row's tag.
	 */
	private class DoctorListHolder {
		private TextView nameText;
		private TextView postText;
		private TextView hospitalText;
		private TextView contentText;
		private TextView deptText;
		private ImageView avatar;
	}
}
