/*
 * Runnable posted by StickyLayoutAnimator that sets the header height of the animator's layout to
 * one precomputed value.
 */
package com.qualalor.haolan.activity.advisory;

class StickyLayoutHeightUpdater implements Runnable {
     final StickyLayoutAnimator animator;
     final int height;

     StickyLayoutHeightUpdater(final StickyLayoutAnimator animator, final int height) {
          this.animator = animator;
          this.height = height;
     }

     @Override
     public void run() {
          this.animator.layout.setHeaderHeight(this.height);
     }
}
