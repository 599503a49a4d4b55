/*
 * Binds Product entries to rows of a drug list, loading each photo asynchronously through the
 * shared ImageLoader instance. Row views are reused through a static holder in the view tag, so
 * every bind must reset the image, name and price it sets, which is why each optional field has an
 * explicit clearing branch.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import model.Product;

import com.qualalor.haolan.R;
import com.qualalor.haolan.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * List adapter with one row per Product, showing its photo, name and lowest market price.
 */
public class OnlinePharmaciesListAdapter extends BaseAdapter {

	private Context context;
	private List<Product> drugs;

	/**
	 * Sets only the context; the product list stays null.
	 */
	public OnlinePharmaciesListAdapter(Context context) {
		this.context = context;
	}

	public OnlinePharmaciesListAdapter(Context context, List<Product> drugs) {
		this.context = context;
		this.drugs = drugs;
	}

	@Override
	public int getCount() {
		return drugs.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		PharmacyViewHolder pharmacyViewHolder;
		Product drug = drugs.get(i);

		if(view == null) {
			pharmacyViewHolder = new PharmacyViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_drug_list, null);
			pharmacyViewHolder.imageView = (ImageView) view.findViewById(R.id.item_img_iv);
			pharmacyViewHolder.nameView = (TextView) view.findViewById(R.id.item_name_tv);
			pharmacyViewHolder.priceView = (TextView) view.findViewById(R.id.item_price_tv);
			view.setTag(pharmacyViewHolder);
		} else {
			  pharmacyViewHolder = (PharmacyViewHolder) view.getTag();
		}

		// With no photo, the pending load for this ImageView is cancelled and the image cleared,
		// so a recycled row neither keeps the previous product's picture nor receives it when an
		// older load finishes.
		if(drug.getPhoto() != null) {
			ImageLoader.getInstance().displayImage(drug.getPhoto(), pharmacyViewHolder.imageView);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(pharmacyViewHolder.imageView);
			pharmacyViewHolder.imageView.setImageDrawable(null);
		}
		pharmacyViewHolder.nameView.setText(drug.getName());
		// The price is shown as "￥" followed by AppUtil.formatPrice of the minimum market price;
		// with no price object the text is cleared so a recycled row does not show another
		// product's price.
		if (drug.getPrice() != null) {
			pharmacyViewHolder.priceView.setText("￥" + AppUtil.formatPrice(drug.getPrice().getMinMarketPrice()));
		} else {
			pharmacyViewHolder.priceView.setText("");
		}

		return view;
	}

	static class PharmacyViewHolder {
		private ImageView imageView;
		private TextView nameView;
		private TextView priceView;
	}
}
