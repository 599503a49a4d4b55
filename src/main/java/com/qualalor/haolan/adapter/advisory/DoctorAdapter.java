/*
 * Adapter showing one row per Doctor with avatar, name, job title, skills and, depending on type,
 * the department. Row views are recycled, and a DoctorHolder kept in each view's tag caches the
 * child views. Avatars are loaded asynchronously through Universal Image Loader's shared
 * ImageLoader. The type string from the three-argument constructor controls the department line:
 * "0" hides it, "1" fills it, and any other value leaves it visible but untouched. The
 * one-argument constructor leaves the list empty until setDoctors is called.
 */
package com.qualalor.haolan.adapter.advisory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.Doctor;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {
	Context context;
	List<Doctor> doctors;
	private String type;

	public DoctorAdapter(Context context) {
		this.context = context;
	}

	public DoctorAdapter(Context context,List<Doctor> doctors,String str) {
		this.context = context;
		this.doctors = doctors;
		this.type=str;
	}

	/**
	 * Does not notify the list, so the caller calls notifyDataSetChanged for the new rows to
	 * appear.
	 */
	public void setDoctors(List<Doctor> doctors) {
		this.doctors = doctors;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		return doctors != null && doctors.size() > 0 ? doctors.size() : 0;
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
		DoctorHolder holder;
		if (convertView == null) {
			holder = new DoctorHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_list, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_get_a_doctor_iv_person);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_name);
			holder.postText = (TextView) convertView.findViewById(R.id.item_grt_a_doctor_txt_post);
			holder.skillText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_content);
			holder.deptText = (TextView) convertView.findViewById(R.id.item_get_a_doctor_txt_deptnameCN);
			// The department line is hidden once, at inflation. Recycled rows come from this same
			// adapter with the same type, so the hidden state carries over.
			if("0".equals(type)){
				holder.deptText.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (DoctorHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(doctors.get(position).getPicurl(), holder.avatar);
		// The cast requires the ImageView's current drawable to be a BitmapDrawable at this
		// moment.
		Bitmap bitmap = ((BitmapDrawable) holder.avatar.getDrawable()).getBitmap();
		holder.nameText.setText(doctors.get(position).getName());
		holder.postText.setText(doctors.get(position).getJobtitle());
		holder.skillText.setText(doctors.get(position).getSkilledexpert());
		// For any other type the department text is not set here, so a recycled row keeps whatever
		// text its view already held.
		if("1".equals(type)){
			holder.deptText.setText(doctors.get(position).getDeptnameCN());
		}
		return convertView;
	}

	// 裁剪为160x160的圆形图片
	public Bitmap toRoundBitmap(Bitmap bitmap)
	{
		// The output is always 160x160. The whole source is scaled into that square, and a rounded
		// rect with 80-pixel radii on a 160-pixel square is a full circle.
		Bitmap output = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0, 0, 160, 160);
	    canvas.drawRoundRect(rectF, 80, 80, paint);
	    // SRC_IN keeps the bitmap's pixels only where the circle was drawn, which leaves the
	    // corners transparent.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, null, rectF, paint);
	    return output;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	private class DoctorHolder {
		private ImageView avatar;
		private TextView nameText;
		private TextView postText;
		private TextView skillText;
		private TextView deptText;
	}
}
