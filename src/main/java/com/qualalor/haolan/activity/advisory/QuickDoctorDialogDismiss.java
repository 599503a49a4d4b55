/*
 * Dialog button handler that just dismisses the dialog it was pressed in, leaving the activity and
 * its popup as they are.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class QuickDoctorDialogDismiss implements DialogInterface.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorDialogDismiss(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final DialogInterface dialog, final int id) {
          dialog.dismiss();
     }
}
