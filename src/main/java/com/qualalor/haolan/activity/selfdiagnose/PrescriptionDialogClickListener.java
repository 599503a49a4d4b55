/*
 * Dialog button handler that only dismisses the dialog, ignoring which button index was pressed
 * and leaving PrescriptionActivity untouched.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;

class PrescriptionDialogClickListener implements
        android.content.DialogInterface.OnClickListener {
    final PrescriptionActivity activity;

    PrescriptionDialogClickListener(PrescriptionActivity activitys) {
        activity = activitys;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
