/*
 * A Runnable that requests a new layout of its HorizontalListView when run, so a layout can be
 * posted for later instead of done inline.
 */
package com.qualalor.haolan.view;

	class HorizontalListRelayout implements Runnable
	{
		
		final HorizontalListView listView;

		HorizontalListRelayout(HorizontalListView relay) {
			this.listView = relay;
		}

		
		@Override
		public void run() {
			listView.requestLayout();
		}

	}
