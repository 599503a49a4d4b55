/*
 * Lists team members, one row per ChildRecord with the child's name, phone number and creation
 * time, reusing row views through a holder in the view tag. Each bind attaches a
 * TeamMemberClickListener tied to this adapter to the row's user layout, so clicks anywhere in
 * that layout reach it.
 */
package com.qualalor.haolan.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.model.ChildRecord;

import com.qualalor.haolan.R;

import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {

	Context context;
	List<ChildRecord> members;

	public TeamMemberAdapter(Context context, List<ChildRecord> members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return members != null ? members.size() :0;
	}

	@Override
	public Object getItem(int i) {
		return members.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TeamMemberViewHolder teamMemberViewHolder;
		if(view == null) {
			teamMemberViewHolder = new TeamMemberViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_my_team, null);
			teamMemberViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
			teamMemberViewHolder.telView = (TextView) view.findViewById(R.id.tv_tel);
			teamMemberViewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
			teamMemberViewHolder.layoutView = (LinearLayout) view.findViewById(R.id.layout_user);
			view.setTag(teamMemberViewHolder);
		} else {
			teamMemberViewHolder = (TeamMemberViewHolder) view.getTag();
		}
		// Every text is set on each bind, so a recycled row never keeps the previous member's
		// values.
		teamMemberViewHolder.nameView.setText(members.get(i).getChildrenName());
		teamMemberViewHolder.telView.setText(members.get(i).getChildrenPhoneNum());
		teamMemberViewHolder.timeView.setText(members.get(i).getChildrenCreateTime());
		// A fresh listener on each bind replaces the one the recycled view held.
		teamMemberViewHolder.layoutView.setOnClickListener(new TeamMemberClickListener(this));

		return view;
	}

	private class TeamMemberViewHolder {
		TextView nameView;
		TextView telView;
		TextView timeView;
		LinearLayout layoutView;
	}

}
