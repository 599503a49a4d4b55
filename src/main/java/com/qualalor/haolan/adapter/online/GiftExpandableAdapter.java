/*
 * Expandable list adapter whose groups are the strings in groupNames and whose children for group
 * i are the strings at index i of childItems, so the two lists must line up by index. Each group
 * row shows its name and an icon that switches with the expanded state; each child row shows its
 * string. Group and child views are inflated fresh on every call instead of reusing the view
 * passed in.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.List;

public class GiftExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> groupNames;
	private List<List<String>> childItems;

	public GiftExpandableAdapter(Context context, List<String> groupNames, List<List<String>> childItems) {
		this.context = context;
		this.groupNames = groupNames;
		this.childItems = childItems;
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// Needs an entry in childItems for every group index; group 2 reads childItems.get(2).
		return childItems.get(i).size();
	}

	@Override
	public Object getGroup(int i) {
		return groupNames.get(i);
	}

	@Override
	public Object getChild(int i, int i1) {
		return childItems.get(i).get(i1);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int i, int i1) {
		// The child id is only its position inside its group.
		return i1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
		View view1 = LayoutInflater.from(context).inflate(R.layout.item_online_gift, null);
		TextView textView = (TextView) view1.findViewById(R.id.illGroupName);
		ImageView imageView = (ImageView) view1.findViewById(R.id.groupIcon);
		// b is the expanded flag: collapsed groups show hide_songs, expanded ones down_hide_songs.
		if(b == false) {
			imageView.setImageResource(R.drawable.hide_songs);
		} else {
			imageView.setImageResource(R.drawable.down_hide_songs);
		}
		textView.setText(groupNames.get(i));
		return view1;
	}

	@Override
	public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
		// A new child row is inflated each time; only the name text is filled in.
		View view1 = LayoutInflater.from(context).inflate(R.layout.item_online_gift_child, null);
		TextView textView = (TextView) view1.findViewById(R.id.illChildName);
		TextView num_tv = (TextView) view1.findViewById(R.id.num_tv);
		textView.setText(childItems.get(i).get(i1));
		return view1;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return true;
	}
}
