/*
 * Binds each ChildRecord to a row with the child account, order number, dividend points, dividend
 * amount and order money, all read straight from the record's getters. Rows reuse a holder kept in
 * the view tag, so the five TextViews are looked up only when a row is first inflated. Each bind
 * also attaches a DividendOrderListener, tied to this adapter, to the order number field.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.chat.model.ChildRecord;

import com.qualalor.haolan.R;

import java.util.List;

public class DividendDetailAdapter extends BaseAdapter {

	Context context;
	List<ChildRecord> details;

	public DividendDetailAdapter(Context context, List<ChildRecord> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return details != null ? details.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return details.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DividendViewHolder dividendViewHolder;
		// A null view means the list has no recycled row to offer, so a new one is inflated and
		// its holder built; otherwise the holder from the earlier bind is reused.
		if(view == null) {
			dividendViewHolder = new DividendViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_divident_detail, null);
			dividendViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
			dividendViewHolder.orderView = (TextView) view.findViewById(R.id.tv_order);
			dividendViewHolder.pointView = (TextView) view.findViewById(R.id.tv_point);
			dividendViewHolder.balanceView = (TextView) view.findViewById(R.id.tv_balance);
			dividendViewHolder.totalView = (TextView) view.findViewById(R.id.tv_total);
			view.setTag(dividendViewHolder);
		} else {
			dividendViewHolder = (DividendViewHolder) view.getTag();
		}

		dividendViewHolder.nameView.setText(details.get(i).getChildrenAccount());
		dividendViewHolder.orderView.setText(details.get(i).getOrderNum());
		dividendViewHolder.pointView.setText(details.get(i).getDividentPoints());
		dividendViewHolder.balanceView.setText(details.get(i).getDividentNum());
		dividendViewHolder.totalView.setText(details.get(i).getOrderMoney());
		// A new listener on each bind replaces whatever the recycled view held.
		dividendViewHolder.orderView.setOnClickListener(new DividendOrderListener(this));

		return view;
	}

	private class DividendViewHolder {
		TextView nameView;
		TextView orderView;
		TextView pointView;
		TextView balanceView;
		TextView totalView;
	}

}
