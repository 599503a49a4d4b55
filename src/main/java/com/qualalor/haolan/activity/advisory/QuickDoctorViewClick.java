/*
 * Forwards each click to the held activity's onClick, passing the clicked view through unchanged
 * so the activity can inspect it.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorViewClick implements View.OnClickListener {
     final QuickDoctorActivity_ activity;

     QuickDoctorViewClick(final QuickDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.onClick(v);
     }
}
