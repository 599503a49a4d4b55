/*
 * Click handler that forwards any click to SelfDiagnoseActivity_.back on the held activity,
 * whichever view was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SelfDiagnoseBackListener implements View.OnClickListener {
   final SelfDiagnoseActivity_ activity;

   SelfDiagnoseBackListener(SelfDiagnoseActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.back();
   }
}
