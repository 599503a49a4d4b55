/*
 * Dialog button handler whose only effect is to dismiss the dialog; the activity, its popup and
 * its timer are left untouched.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class QuickDoctorDismissDialog implements DialogInterface.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorDismissDialog(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final DialogInterface dialog, final int id) {
          dialog.dismiss();
     }
}
