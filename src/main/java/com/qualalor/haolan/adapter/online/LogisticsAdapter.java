/*
 * Shows a shipment's tracking history, one row per DeliveryAddress entry with its description text
 * and time. The row at index 0 gets the current-location icon and every other row the
 * other-location icon, so the entry at index 0 is the one marked as current. getData hands back
 * the same list the adapter reads, so changes made through it show once the list is told to
 * refresh.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.DeliveryAddress;

import com.qualalor.haolan.R;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	Context context;
	List<DeliveryAddress> tracks;

	public LogisticsAdapter(Context context, List<DeliveryAddress> tracks) {
		this.context = context;
		this.tracks = tracks;
	}

	/**
	 * Returns the backing list itself, not a copy.
	 */
	public List<DeliveryAddress> getData() {
		return tracks;
	}

	@Override
	public int getCount() {

		// A null list gives zero rows.
		return tracks != null ? tracks.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return tracks.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		LogisticsViewHolder logisticsViewHolder;
		if(view == null) {
			logisticsViewHolder = new LogisticsViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_logistics, null);
			logisticsViewHolder.detailView = (TextView) view.findViewById(R.id.tv_turn_detail);
			logisticsViewHolder.dateView = (TextView) view.findViewById(R.id.tv_date);
			logisticsViewHolder.imageView = (ImageView) view.findViewById(R.id.img_current);
			view.setTag(logisticsViewHolder);
		} else {
			logisticsViewHolder = (LogisticsViewHolder) view.getTag();
		}
		 DeliveryAddress track = tracks.get(i);
		// Writes the row index to the debug log on every bind.
		Log.d("zz",""+i);
		// Both branches set the image because a recycled row may be moving between index 0 and a
		// later position.
		if(i==0){
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_currentlocation);
			logisticsViewHolder.imageView.setImageBitmap(bmp);
		}else {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_otherlocation);
			logisticsViewHolder.imageView.setImageBitmap(bmp);
		}
		logisticsViewHolder.detailView.setText(tracks.get(i).getContext());
		logisticsViewHolder.dateView.setText(tracks.get(i).getTime());

		return view;
	}

	private class LogisticsViewHolder {
		private TextView detailView;
		private TextView dateView;
		private ImageView imageView;
	}
}
