/*
 * Forwards each click on its view to the held activity's onClick, handing over the clicked view as
 * it is.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorViewClick2 implements View.OnClickListener {
     final QuickDoctorActivity_ activity;

     QuickDoctorViewClick2(final QuickDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.onClick(v);
     }
}
