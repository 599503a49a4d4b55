/*
 * Ties one FlowLayout child to its index, so a click on that child reaches the layout's item
 * listener with the stored view and position.
 */
package com.qualalor.haolan.view;

import android.view.View;

	class FlowItemClickListener implements View.OnClickListener
	{
		final FlowLayout flowLayout;
		final View itemView;
		final int itemPosition;

		FlowItemClickListener(FlowLayout relay, View view, int position)
		{
			this.flowLayout = relay;
			this.itemView = view;
			this.itemPosition = position;
		}

		public void onClick(View v)
		{
			// The listener is looked up at click time, so one set after binding still gets the
			// click, and clicks are dropped while none is set.
			if (this.flowLayout.itemClickListener != null) {
				this.flowLayout.itemClickListener.onItemClick(this.itemView, this.itemPosition);
			}
		}
	}
