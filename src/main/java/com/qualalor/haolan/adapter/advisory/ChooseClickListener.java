/*
 * Shared row click handler for ChooseAdapter. It reads the Integer position tag set in getView,
 * applies it through setSelection, and then reports it to the adapter's ItemSelectListener if one
 * is set.
 */
package com.qualalor.haolan.adapter.advisory;

import android.view.View;

class ChooseClickListener implements View.OnClickListener{
	final ChooseAdapter adapter;
	ChooseClickListener(ChooseAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedPosition = (Integer) v.getTag();
		adapter.setSelection(adapter.selectedPosition);
		if (adapter.selectListener != null) {
			adapter.selectListener.onItemSelected(v, adapter.selectedPosition);
		}
	}

}
