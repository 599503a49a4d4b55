/*
 * View click handler that, like the refresh click, only calls showCancelDialog on the held
 * activity.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorReloadClick implements View.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorReloadClick(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.showCancelDialog();
     }
}
