/*
 * Dialog button handler that dismisses the dialog, then the activity's popup window, then finishes
 * the activity; popupWindow must be set or the second call throws.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class QuickDoctorDismissDialogFinish implements DialogInterface.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorDismissDialogFinish(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final DialogInterface dialog, final int id) {
          dialog.dismiss();
          activity.popupWindow.dismiss();
          activity.finish();
     }
}
