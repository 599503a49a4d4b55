/*
 * View click handler whose only action is to show the activity's cancel dialog through
 * showCancelDialog.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorRefreshClick implements View.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorRefreshClick(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.showCancelDialog();
     }
}
