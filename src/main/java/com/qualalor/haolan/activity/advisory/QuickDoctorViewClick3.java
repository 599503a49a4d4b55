/*
 * Forwards each click to the held activity's shared onClick handler along with the view that was
 * clicked.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorViewClick3 implements View.OnClickListener {
     final QuickDoctorActivity_ activity;

     QuickDoctorViewClick3(final QuickDoctorActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.onClick(v);
     }
}
