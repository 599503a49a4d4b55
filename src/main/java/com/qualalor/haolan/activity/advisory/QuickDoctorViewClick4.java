/*
 * Forwards each click to the held activity's onClick, passing the clicked view so one handler
 * serves several views.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorViewClick4 implements View.OnClickListener {
     final QuickDoctorActivity_ activity;

     QuickDoctorViewClick4(final QuickDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.onClick(v);
     }
}
