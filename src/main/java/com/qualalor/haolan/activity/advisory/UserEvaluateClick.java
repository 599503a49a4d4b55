/*
 * Forwards each click to the held evaluation activity's onClick, handing over the clicked view.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class UserEvaluateClick implements View.OnClickListener {
     final UserEvaluateActivity_ activity;

     UserEvaluateClick(final UserEvaluateActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.onClick(v);
     }
}
