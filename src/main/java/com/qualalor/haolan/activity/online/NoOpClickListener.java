/*
 * Click listener whose onClick does nothing, so a click on its view has no effect.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	
	private final DrugDetailActivity activity;

	NoOpClickListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onClick(final View v) {
	}
}
