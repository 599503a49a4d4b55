/*
 * Feeds a list of information page items to a ListView. For each row it builds or reuses a row
 * view, picks a grey or plain background by row parity, and binds the item to the view. The item
 * list is supplied from outside by setItems and may be null, in which case the list shows no rows.
 */
package com.qualalor.haolan.activity.healthnews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.chat.model.InformationPageItem;

import com.qualalor.haolan.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.List;

@EBean
public class HealthNewsAdapter extends BaseAdapter {

	List<InformationPageItem> items;
	@RootContext
	Context context;

	public void setItems(List<InformationPageItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows, so getView is never asked for a position.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With a non-empty list, position must be within range or List.get throws.
		return items != null && items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformationPageItemView informationPageItemView;
		// A recycled convertView is reused as is; only a missing one is built through
		// InformationPageItemView_ with the root context.
		if (null == convertView) {
			informationPageItemView = InformationPageItemView_.build(context);
		} else {
			informationPageItemView = (InformationPageItemView) convertView;
		}

		// Odd positions such as 1, 3 and 5 get the grey background and even ones get the plain
		// one; this is reset on every call because recycled views keep their old background.
		if (position % 2 == 1) {
			informationPageItemView
					.setBackgroundResource(R.drawable.news_listitem_grey);
		} else {
			informationPageItemView
					.setBackgroundResource(R.drawable.news_listitem);
		}
		informationPageItemView.bind(((InformationPageItem) getItem(position)));

		return informationPageItemView;
	}
}
