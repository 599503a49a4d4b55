/*
 * Click handler that passes the clicked view to the activity's onMenuClick, the same target as the
 * other numbered SelfDiagnose listeners.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SelfDiagnoseThirdClickListener implements View.OnClickListener {
   final SelfDiagnoseActivity_ activity;

   SelfDiagnoseThirdClickListener(SelfDiagnoseActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onMenuClick(view);
   }
}
