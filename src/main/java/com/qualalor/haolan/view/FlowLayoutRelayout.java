/*
 * A Runnable that requests a new layout pass of its FlowLayout when run, for posting to a later
 * point.
 */
package com.qualalor.haolan.view;

	class FlowLayoutRelayout implements Runnable
	{
		final FlowLayout flowLayout;

		FlowLayoutRelayout(FlowLayout relay) {
			this.flowLayout = relay;
		}
		
		@Override
		public void run() {
			flowLayout.requestLayout();
		}

	
}
