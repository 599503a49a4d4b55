/*
 * Turns gestures on a HorizontalListView into list behaviour. Down and fling go to the view's own
 * handlers. Scroll adds the drag distance to nextX and requests a layout that uses the new offset.
 * Single taps and long presses find the first child whose on-screen rectangle holds the touch and
 * report adapter position leftViewIndex + 1 + child index.
 */
package com.qualalor.haolan.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

	class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		
		final HorizontalListView listView;

		HorizontalListGestureListener(HorizontalListView listener){
			this.listView = listener;
		}
		
		@Override
		public boolean onDown(MotionEvent e){ 
			return this.listView.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
			return this.listView.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
			synchronized (this.listView){
				// GestureDetector gives distanceX as the previous x minus the current x, so
				// dragging left makes it positive and increases nextX. The int cast drops the
				// fraction, so 3.7 adds 3. The view's own lock guards this field, the same lock
				// the data observer takes.
				this.listView.nextX += (int)distanceX;
			}
			this.listView.requestLayout();

			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e){
			for (int i = 0; i < this.listView.getChildCount(); i++)
			{
				View child = this.listView.getChildAt(i);
				// Only the first child containing the touch is reported; the loop breaks after it.
				if (isTouchOnView(e, child))
				{
					if (this.listView.itemClickListener != null) {
						// Child i maps to adapter position leftViewIndex + 1 + i. With
						// leftViewIndex 4, the third child (i = 2) is position 7. The click and
						// selected listeners both get the same position and id.
						this.listView.itemClickListener.onItemClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
					}

					if (this.listView.itemSelectedListener != null) {
						this.listView.itemSelectedListener.onItemSelected(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
					}

					break;
				}

			}

			// Returns true even when no child was hit, so the tap counts as handled either way.
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e){
			int childCount = this.listView.getChildCount();

			for (int i = 0; i < childCount; i++)
			{
				View child = this.listView.getChildAt(i);
				if (isTouchOnView(e, child))
				{
					if (this.listView.itemLongClickListener != null) {
						// Same position arithmetic as the single tap; the id argument is the same
						// sum written in a different order.
						this.listView.itemLongClickListener.onItemLongClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
					}

					break;
				}

			}

		}
		
		/**
		 * Compares raw screen coordinates with the child's location on screen, so scroll offsets
		 * and parent positions do not affect the test. Rect.contains excludes the right and bottom
		 * edges.
		 */
		private boolean isTouchOnView(MotionEvent e, View view){
			Rect rect = new Rect();
			int[] childPosition = new int[2];
			view.getLocationOnScreen(childPosition);
			int left = childPosition[0];
			int right = left + view.getWidth();
			int top = childPosition[1];
			int bottom = top + view.getHeight();
			rect.set(left, top, right, bottom);

			return rect.contains((int)e.getRawX(), (int)e.getRawY());
		}

	}
