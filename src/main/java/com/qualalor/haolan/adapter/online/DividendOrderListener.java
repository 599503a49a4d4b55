/*
 * Click listener for the order number field of dividend rows, holding the adapter that created it.
 */
package com.qualalor.haolan.adapter.online;

import android.view.View;

class DividendOrderListener implements View.OnClickListener {

	final DividendDetailAdapter adapter;

	DividendOrderListener(DividendDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}

}
