/*
 * Watches the HorizontalListView's adapter. A change sets dataChanged under the view's lock, and
 * an invalidation resets the view first; both then redraw and relayout.
 */
package com.qualalor.haolan.view;

import android.database.DataSetObserver;

class HorizontalListViewObserver extends DataSetObserver {
	final HorizontalListView listView;
	
	HorizontalListViewObserver(HorizontalListView hl) {
		this.listView = hl;
	}
	
	@Override
	public void onChanged() {
		synchronized(listView){
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}

}
