/*
 * Dialog button handler that dismisses the dialog and then finishes the held activity, so the
 * dialog is closed before the screen goes away.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class QuickDoctorDismissAndFinish implements DialogInterface.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorDismissAndFinish(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final DialogInterface dialog, final int id) {
          dialog.dismiss();
          activity.finish();
     }
}
