/*
 * Click handler that passes the clicked view to the activity's onViewClick, as the other numbered
 * SymDetail listeners do.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SymDetailFirstClickListener implements View.OnClickListener {
	final SearchSymDetailActivity_ activity;

	SymDetailFirstClickListener(SearchSymDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onViewClick(view);
	}
}
