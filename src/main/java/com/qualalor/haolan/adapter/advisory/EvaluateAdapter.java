/*
 * Adapter for user evaluations (Appraisal). Each row shows the reviewer's masked account name, a
 * relative time, the review text, and a rating label and icon chosen by the mark code "1" to "4".
 * formatTime turns the stored "yyyy-MM-dd HH:mm:ss" string into a short form measured against the
 * device clock. getMarkText maps mark codes to labels. A row whose Appraisal or user info is null
 * is not rebound, so a recycled view keeps the content it showed before.
 */
package com.qualalor.haolan.adapter.advisory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.Appraisal;

import com.qualalor.haolan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends BaseAdapter {
	Context context;
	List<Appraisal> evaluations;

	public EvaluateAdapter(Context context, List<Appraisal> evaluations) {
		this.context = context;
		this.evaluations = evaluations;
	}

	@Override
	public int getCount() {
		return this.evaluations != null ? this.evaluations.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateHolder holder;
		if (convertView == null) {
			holder = new EvaluateHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_doctor_evaluaterec, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_doctor_pingjia_person);
			holder.userName = (TextView) convertView.findViewById(R.id.item_doctor_pingjia_username);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_doctor_pingjia_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.item_doctor_pingjia_content);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.item_doctor_pingjia_type);
			holder.markText = (TextView) convertView.findViewById(R.id.item_doctor_pingjia_type_content);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateHolder) convertView.getTag();
		}
		// Both null checks guard the rebinding below. When either fails, a recycled row keeps its
		// previous content.
		if(this.evaluations.get(position)!= null && this.evaluations.get(position).getAppuserinfo() != null){
			String userName=this.evaluations.get(position).getAppuserinfo().getAccount();
			String displayUserName=userName;
			if(userName != null && userName.length() >= 7){
				// Account names with at least 7 characters are masked. This keeps the first
				// three and everything from index 7, masking indices 3–6. For example, 13812345678
				// becomes 138****5678. Shorter names are shown unmasked.
				String beforeUserName=userName.substring(0, userName.length()-userName.substring(3).length());
				String afterUserName=userName.substring(7);
				displayUserName=beforeUserName+"****"+afterUserName;
			}
			holder.userName.setText(displayUserName);
			holder.timeText.setText(formatTime(this.evaluations.get(position).getAppratime()));
			// &nbsp; entities in the content are shown as plain spaces.
			holder.contentText.setText(this.evaluations.get(position).getContent().replaceAll("&nbsp;"," "));
			// An unknown mark code gives a null label from getMarkText.
			holder.markText.setText(getMarkText(this.evaluations.get(position).getAppraisemark()));
			String appriseMark=this.evaluations.get(position).getAppraisemark();
			// equals is called on the mark itself, so the mark must be non-null here. Any value
			// other than "1" to "3", including "4", gets the top icon.
			if(appriseMark.equals("1")){
				holder.typeIcon.setBackgroundResource(R.drawable.ic_bad_actived);
			}else if(appriseMark.equals("2")){
				holder.typeIcon.setBackgroundResource(R.drawable.ic_soso_actived);
			}else if(appriseMark.equals("3")){
				holder.typeIcon.setBackgroundResource(R.drawable.ic_good_actived);
			}
			else{
				holder.typeIcon.setBackgroundResource(R.drawable.ic_verygood_actived);
			}
		}
		return convertView;
	}

	public String getMarkText(String key){
		// A new map is built on every call. A key outside "1" to "4", or null, returns null.
		Map<String,String> map=new HashMap<String,String>();
		map.put("1", "不满意");map.put("2", "一般");map.put("3", "满意");map.put("4", "非常满意");
		return map.get(key);
	}

	public String formatTime(String oldDate) {

		// sdf3 parses the stored value. sdf1, sdf2 and sdf4 produce the three output forms.
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd");

		try {
			// A parse failure, including a null input, is caught below and the method returns
			// null.
			Date date = sdf3.parse(oldDate);
			Long oldLong = date.getTime();
			Long now = (new Date()).getTime();
			Long temp = now - oldLong;
			// Whole days elapsed, truncated. For example, 36 hours ago gives days = 1.
			Long days = temp / (1000 * 60 * 60 * 24);
			// A time at or after now (temp <= 0) skips every branch and returns null.
			if (temp > 0) {
				if (days == 1) {
					// "Yesterday" here means 24 to 48 hours ago, not the previous calendar day. A
					// time 30 hours ago shows this label plus its HH:mm.
					return "昨天" + " " + sdf2.format(new Date(oldLong));
				}
				if (days > 1) {
					Date returnDate=new Date(oldLong);
					// More than 30 days ago shows only month-day. From 2 to 30 days ago shows the
					// full year-month-day.
					return (days > 30) ? sdf1.format(returnDate) :sdf4.format(returnDate);
				}
				if (days == 0) {
					// days is 0 in this branch, so the subtraction removes nothing. For example, 2
					// h 10 min ago gives hours = 2, and the row shows the original HH:mm.
					Long hours = (temp - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
					if (hours > 0)
						return sdf2.format(new Date(oldLong));
					else {
						// Under one hour: 59 seconds gives mins = 0 and the just-now label, while
						// 5 min 30 s gives "5" followed by the minutes suffix.
						Long mins = (temp - days * (1000 * 60 * 60 * 24)) / (1000 * 60);
						if (mins == 0) {
							return "刚刚";
						} else {
							return mins + "分钟前";
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 按宽高中较小的边裁剪为圆形
	public Bitmap toRoundBitmap(Bitmap bitmap)
	{
		// The output keeps the source's full size, but only the top-left size-by-size square holds
		// the image, scaled into a circle. For example, a 200x120 source becomes a 200x120 output
		// with a 120-pixel circle on the left and the rest transparent.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size;
		if (width > height)
		{
			size = height;
		}
		else
		{
			size = width;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0, 0, size, size);
	    // size / 2 is integer division, so an odd size such as 121 gives a radius of 60.
	    canvas.drawRoundRect(rectF, size / 2, size / 2, paint);
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, null, rectF, paint);
	    return output;
	}

	/**
	 * Caches one row's child views in the row's tag.
	 */
	private class EvaluateHolder {
		private ImageView avatar;
		private TextView userName;
		private TextView timeText;
		private TextView contentText;
		private ImageView typeIcon;
		private TextView markText;
	}
}
