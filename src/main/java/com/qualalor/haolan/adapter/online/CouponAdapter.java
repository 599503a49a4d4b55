/*
 * Fills a list with one row per Coupon, showing its code, name and validity range, and marks at
 * most one row as chosen by showing that row's radio button. The caller picks the row through
 * setSelectedPosition, which records the index and asks the list to rebind; getView then compares
 * each row index with it. A mode of "1", passed to the three-argument constructor, hides the radio
 * button on every row whatever the selection. Row views are recycled through a holder kept in the
 * view tag.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import app.chat.model.Coupon;

import com.qualalor.haolan.R;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

	Context context;
	List<Coupon> coupons;
	/**
	 * -1 matches no row index, so no radio button shows until a position is set.
	 */
	private int selectedPosition = -1;// 默认没有01
	private String mode;

	public CouponAdapter(Context context, List<Coupon> coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	public CouponAdapter(Context context, List<Coupon> coupons, String mode) {
		this.context = context;
		this.coupons = coupons;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return coupons != null ? coupons.size() : 0;
	}

	/**
	 * The list only rebinds when the index really changes, so calling with the current value does
	 * nothing; passing -1 clears the mark.
	 */
	public void setSelectedPosition(int position){
		if (position != selectedPosition){
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int i) {
		return coupons.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CouponViewHolder couponViewHolder;
		if(view == null) {
			couponViewHolder = new CouponViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
			couponViewHolder.nameView = (TextView) view.findViewById(R.id.tv_coupon_name);
			couponViewHolder.idView = (TextView) view.findViewById(R.id.tv_coupon_id);
			couponViewHolder.indateView = (TextView) view.findViewById(R.id.tv_coupon_indate);
			couponViewHolder.radioView = (RadioButton) view.findViewById(R.id.rb_coupon_choose);
			view.setTag(couponViewHolder);
		} else {
			couponViewHolder = (CouponViewHolder) view.getTag();
		}

		// Both branches set visibility because a recycled row may still show the button from the
		// row it held before.
		if (selectedPosition == i) {
			couponViewHolder.radioView.setVisibility(View.VISIBLE); // 根据是否选中，显示当前radiobutton是否选中
		} else {
			couponViewHolder.radioView.setVisibility(View.GONE);
		}
		// Runs after the selection check, so in mode "1" it overrides the selected row too.
		if("1".equals(mode)) {
			couponViewHolder.radioView.setVisibility(View.GONE);
		}
		couponViewHolder.idView.setText(coupons.get(i).getCode());
		couponViewHolder.nameView.setText(coupons.get(i).getCouponName());
		// Start and end are joined with a tilde, so a start S and end E show as "S~E".
		couponViewHolder.indateView.setText(coupons.get(i).getStartDate() + "~" + coupons.get(i).getEndDate());

		return view;
	}

	private class CouponViewHolder{
		private TextView nameView;
		private TextView idView;
		private TextView indateView;
		private RadioButton radioView;
	}

}
