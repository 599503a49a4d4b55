/*
 * Animates a StickyLayout header on its own thread: it computes one height per step, posts each to
 * the layout as a StickyLayoutHeightUpdater, sleeps 10 ms between posts and can record the final
 * height as the original.
 */
package com.qualalor.haolan.activity.advisory;

class StickyLayoutAnimator extends Thread {
     final StickyLayout layout;
     final int step;
     final int need;
     final int startHeight;
     final float delta;
     final boolean updateOriginal;

     StickyLayoutAnimator(final StickyLayout layout, final String name, final int step, final int need, final int startHeight, final float delta, final boolean updateOriginal) {
          super(name);
          this.layout = layout;
          this.step = step;
          this.need = need;
          this.startHeight = startHeight;
          this.delta = delta;
          this.updateOriginal = updateOriginal;
     }

     @Override
     public void run() {
          // Step the header height towards the target, landing exactly on it at the last step
          for (int i = 0; i < this.step; i++) {
               int height;
               if (i == this.step - 1) {
                    height = this.need;
               }
               else {
                    // Intermediate heights are startHeight + delta*i, truncated; e.g. start 100,
                    // delta 20, step 4 gives 100, 120, 140, then need.
                    height = (int)(this.startHeight + this.delta * i);
               }

               layout.post(new StickyLayoutHeightUpdater(this, height));

               try {
                    Thread.sleep(10L);
               } catch (InterruptedException e) {
                    e.printStackTrace();
               }
          }

          // Runs on this thread right after the last post, so it can happen before the posted
          // final height has been applied.
          if (this.updateOriginal) {
               this.layout.setOriginalHeaderHeight(this.need);
          }
     }
}
