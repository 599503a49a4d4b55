/*
 * Dialog button handler that dismisses the dialog and then calls the activity's submitOrder, so
 * the order is sent only after this button is pressed.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class QuickDoctorDismissAndRefresh implements DialogInterface.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorDismissAndRefresh(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final DialogInterface dialog, final int id) {
          dialog.dismiss();
          activity.submitOrder();
     }
}
