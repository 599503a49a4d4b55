/*
 * View click handler that calls showExitDialog on the held activity, so pressing the view opens
 * that dialog.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorSubmitClick implements View.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorSubmitClick(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.showExitDialog();
     }
}
