/*
 * Binds Order entries to order rows: serial id, the first order item's name, count, unit price and
 * photo, the paid amount, and a status line plus action buttons chosen by the type string given at
 * construction. Type "1" derives status text and button visibility from each order's status,
 * payment and delivery names; type "2" shows every row as awaiting payment; any other type shows
 * every row as shipped. Delete, confirm and logistics buttons carry the row position as their tag
 * and route clicks through this adapter to the OrderClickListener passed in.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import model.Order;
import app.chat.model.OrderItem;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public  class OrderAdapter extends BaseAdapter implements View.OnClickListener {

	List<Order> orders;
	Context context;
	String type;
	String payMethodText;
	String tradeTypeText;
	String orderNoText;
	/**
	 * Receives every click that reaches onClick; the one-argument constructor leaves it null.
	 */
	private OrderClickListener clickListener;

	public OrderAdapter(Context context) {
		this.context = context;
	}

	public OrderAdapter(Context context, List<Order> orders, String type, OrderClickListener clickListener) {
		this.context = context;
		this.orders = orders;
		this.type = type;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return orders != null && orders.size() > 0 ? orders.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return orders.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		OrderViewHolder orderViewHolder;
		if(view == null) {
			orderViewHolder = new OrderViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_order, null);
			orderViewHolder.orderNumberView = (TextView) view.findViewById(R.id.item_order_numberID);
			orderViewHolder.tradeTypeView = (TextView) view.findViewById(R.id.item_order_trading_type);
			orderViewHolder.goodsNameView = (TextView) view.findViewById(R.id.item_goods_name);
			orderViewHolder.goodsCountView = (TextView) view.findViewById(R.id.item_goods_number);
			orderViewHolder.goodsPriceView = (TextView) view.findViewById(R.id.item_goods_price);
			orderViewHolder.actualAmountView = (TextView) view.findViewById(R.id.item_goods_actual_amount);
			orderViewHolder.goodsPicView = (ImageView) view.findViewById(R.id.item_goods_pic);
			orderViewHolder.deleteButton = (TextView) view.findViewById(R.id.item_goods_delete);
			orderViewHolder.logisticsButton = (TextView) view.findViewById(R.id.item_goods_wuliu);
			orderViewHolder.statusButton = (TextView) view.findViewById(R.id.item_goods_status);
			orderViewHolder.confirmButton = (TextView) view.findViewById(R.id.item_comfire_status);
			view.setTag(orderViewHolder);
		} else {
			orderViewHolder = (OrderViewHolder) view.getTag();
		}

		orderViewHolder.orderNumberView.setText(orders.get(i).getSerialId());
		// Every type branch below overwrites this text.
		orderViewHolder.tradeTypeView.setText(orders.get(i).getNumberID());
		// Only the first SKU of the order is shown, so each order needs at least one entry in
		// getProductOrderSkus().
		orderViewHolder.goodsNameView.setText(((OrderItem) orders.get(i).getProductOrderSkus().get(0)).getProductSku().getProductSpuName());
		orderViewHolder.goodsCountView.setText(((OrderItem) orders.get(i).getProductOrderSkus().get(0)).getAmount());
		orderViewHolder.goodsPriceView.setText("￥" + ((OrderItem) orders.get(i).getProductOrderSkus().get(0)).getUnitPrice());
		orderViewHolder.actualAmountView.setText("￥" + orders.get(i).getPayAmount());
		ImageLoader.getInstance().displayImage(((OrderItem) orders.get(i).getProductOrderSkus().get(0)).getProductSku().getPhoto(), orderViewHolder.goodsPicView);

		// type must be non-null because equals is called on it.
		if(type.equals("1")) {
			// The status text joins the non-null names with "-": a null status name with payment P
			// and delivery D gives "P-D", and when all three are set the last check runs after the
			// others and gives "S-P-D".
			if (orders.get(i).getStatusName() == null) {
				orderViewHolder.tradeTypeView.setText(orders.get(i).getPaymentStatusName() + "-" + orders.get(i).getDeliveryStatusName());
			}
			if (orders.get(i).getPaymentStatusName() == null) {
				orderViewHolder.tradeTypeView.setText(orders.get(i).getStatusName() + "-" + orders.get(i).getDeliveryStatusName());
			}
			if (orders.get(i).getDeliveryStatusName() == null) {
				orderViewHolder.tradeTypeView.setText(orders.get(i).getStatusName() + "-" + orders.get(i).getPaymentStatusName());
			}
			if (orders.get(i).getStatusName() != null && orders.get(i).getPaymentStatusName() != null && orders.get(i).getDeliveryStatusName() != null) {
				orderViewHolder.tradeTypeView.setText(orders.get(i).getStatusName() + "-" + orders.get(i).getPaymentStatusName() + "-" + orders.get(i).getDeliveryStatusName());
			}
			// Hidden up front because a recycled row may still show it from an earlier shipped
			// order; only the shipped branch turns it back on.
			orderViewHolder.confirmButton.setVisibility(View.GONE);
			// Applies when the payment name is the unpaid label and the status is not the
			// cancelled one; it shows delete and a pay button wired to an OrderItemClickListener
			// for this row.
			if (orders.get(i).getPaymentStatusName() != null && !"取消订单".equals(orders.get(i).getStatusName()) && orders.get(i).getPaymentStatusName().equals("未付款")) {
				orderViewHolder.deleteButton.setVisibility(View.VISIBLE);
				orderViewHolder.logisticsButton.setVisibility(View.GONE);
				orderViewHolder.statusButton.setText("去支付");
				orderViewHolder.statusButton.setVisibility(View.VISIBLE);
				//点我去支付按钮
				orderViewHolder.statusButton.setOnClickListener(new OrderItemClickListener(this, i));
			} else if(orders.get(i).getDeliveryStatusName() != null && orders.get(i).getDeliveryStatusName().equals("已发货") && !"交易成功".equals(orders.get(i).getStatusName())) {
				// Shipped but not completed: the status text is replaced, delete ends hidden
				// because the later GONE wins, the status button is hidden, and logistics plus
				// confirm receipt are shown.
				orderViewHolder.tradeTypeView.setText("仓库已经发货");
				orderViewHolder.deleteButton.setVisibility(View.VISIBLE);
				orderViewHolder.logisticsButton.setVisibility(View.VISIBLE);
				orderViewHolder.deleteButton.setVisibility(View.GONE);
				orderViewHolder.statusButton.setVisibility(View.GONE);
				orderViewHolder.confirmButton.setVisibility(View.VISIBLE);
				orderViewHolder.confirmButton.setText("确定收货");
				orderViewHolder.logisticsButton.setOnClickListener(this);
				orderViewHolder.statusButton.setOnClickListener(this);
			}  else if(orders.get(i).getStatusName() != null && orders.get(i).getStatusName().equals("交易成功")) {
					// Completed orders show no action button; confirm stays hidden from the reset
					// above.
					orderViewHolder.deleteButton.setVisibility(View.GONE);
					orderViewHolder.logisticsButton.setVisibility(View.GONE);
					orderViewHolder.statusButton.setVisibility(View.GONE);
			} else {
				// All other cases, including an order whose three names are all null, hide every
				// action button.
				orderViewHolder.deleteButton.setVisibility(View.GONE);
				orderViewHolder.statusButton.setVisibility(View.GONE);
				orderViewHolder.logisticsButton.setVisibility(View.GONE);
			}
		} else if(type.equals("2")) {
			// Every row counts as awaiting payment; the status button gets a
			// PayButtonClickListener instead of going through this adapter.
			orderViewHolder.tradeTypeView.setText("等待付款");
			orderViewHolder.statusButton.setText("去支付");
			orderViewHolder.logisticsButton.setVisibility(View.GONE);
			orderViewHolder.deleteButton.setVisibility(View.VISIBLE);
			orderViewHolder.statusButton.setOnClickListener(new PayButtonClickListener(this));
		} else{
			// Every row counts as shipped: delete ends hidden, logistics is shown, and the status
			// button reads confirm receipt and goes through this adapter.
			orderViewHolder.tradeTypeView.setText("仓库已经发货");
			orderViewHolder.deleteButton.setVisibility(View.VISIBLE);
			orderViewHolder.logisticsButton.setVisibility(View.VISIBLE);
			orderViewHolder.deleteButton.setVisibility(View.GONE);
			orderViewHolder.statusButton.setText("确定收货");
			orderViewHolder.logisticsButton.setOnClickListener(this);
			orderViewHolder.statusButton.setOnClickListener(this);
		}
		// Tags are reset on each bind, so a recycled row reports its current position, which the
		// listener can read with getTag() as an Integer; the status button gets no tag here.
		orderViewHolder.deleteButton.setOnClickListener(this);
		orderViewHolder.deleteButton.setTag(i);
		orderViewHolder.confirmButton.setOnClickListener(this);
		orderViewHolder.confirmButton.setTag(i);
		orderViewHolder.logisticsButton.setOnClickListener(this);
		orderViewHolder.logisticsButton.setTag(i);

		return view;
	}

	@Override
	public void onClick(View view) {
		// Forwards the clicked view unchanged to the listener given at construction.
		clickListener.click(view);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private class OrderViewHolder {
		private TextView orderNumberView;
		private TextView tradeTypeView;
		private TextView goodsNameView;
		private TextView goodsCountView;
		private TextView goodsPriceView;
		private TextView actualAmountView;
		private ImageView goodsPicView;
		private TextView deleteButton;
		private TextView logisticsButton;
		private TextView statusButton;
		private TextView confirmButton;
	}

	/**
	 * Implemented by the caller; for the delete, confirm and logistics buttons the view tag holds
	 * the row position.
	 */
	public interface OrderClickListener {
		void click(View view);
	}

}
