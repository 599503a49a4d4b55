/*
 * Lists the items of an order, one row per OrderItem with the product name and the quantity,
 * reusing row views through a holder in the view tag.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.chat.model.OrderItem;

import com.qualalor.haolan.R;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	Context context;
	List<OrderItem> goods;

	public GoodsAdapter(Context context, List<OrderItem> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return goods != null ? goods.size() :0;
	}

	@Override
	public Object getItem(int i) {
		return goods.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		GoodsViewHolder goodsViewHolder;
		if(view == null) {
			goodsViewHolder = new GoodsViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
			goodsViewHolder.nameView = (TextView) view.findViewById(R.id.tv_fitting_name);
			goodsViewHolder.amountView = (TextView) view.findViewById(R.id.tv_amount);
			view.setTag(goodsViewHolder);
		} else {
			goodsViewHolder = (GoodsViewHolder) view.getTag();
		}
		// The name is reached through the item's product SKU and then its SPU, so each step must
		// be non-null for the row to bind.
		goodsViewHolder.nameView.setText(goods.get(i).getProductSku().getProductSpuId().getName());
		// The amount is prefixed with "X", so an amount of 3 shows as "X3".
		goodsViewHolder.amountView.setText("X" + goods.get(i).getAmount());

		return view;
	}

	private class GoodsViewHolder{
		private TextView nameView;
		private TextView amountView;
	}

}
