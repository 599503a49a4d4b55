/*
 * Click listener for team member rows that keeps the adapter that created it and writes a debug
 * log entry when clicked.
 */
package com.qualalor.haolan.adapter.online;

import android.util.Log;
import android.view.View;

class TeamMemberClickListener implements View.OnClickListener {

	final TeamMemberAdapter adapter;

	TeamMemberClickListener(TeamMemberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Log.d("asfaf","asfdsagsdg");
	}

}
