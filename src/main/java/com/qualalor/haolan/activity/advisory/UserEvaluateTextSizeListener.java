/*
 * One-shot layout listener that sets the text size of the four rating buttons from the measured
 * width of veryGoodRadio.
 */
package com.qualalor.haolan.activity.advisory;

import android.util.Log;
import android.view.ViewTreeObserver;

class UserEvaluateTextSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
     final UserEvaluateActivity activity;

     UserEvaluateTextSizeListener(final UserEvaluateActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onGlobalLayout() {
          // Removed first so the sizing runs only on the first layout pass this listener sees.
          activity.veryGoodRadio.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          int width = (int) (activity.veryGoodRadio.getWidth() / activity.context.getResources().getDisplayMetrics().density);
          Log.d("控件的宽度", width + "-----");
          if (width != 0) {
               // The width, converted to dp by dividing by density, is divided by 8 and applied as
               // a dp size (unit 1); e.g. 240 dp gives 30. A width of 0 skips resizing.
               width /= 8;
               activity.badRadio.setTextSize(1, width);
               activity.goodRadio.setTextSize(1, width);
               activity.sosoRadio.setTextSize(1, width);
               activity.veryGoodRadio.setTextSize(1, width);
          }
     }
}
