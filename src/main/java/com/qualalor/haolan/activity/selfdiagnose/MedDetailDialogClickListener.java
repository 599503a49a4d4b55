/*
 * Dialog button handler that only dismisses the dialog, whichever button index is pressed, and
 * leaves the MedDetailActivity untouched.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;

class MedDetailDialogClickListener implements DialogInterface.OnClickListener {
    final MedDetailActivity activity;

    MedDetailDialogClickListener(MedDetailActivity activitys) {
        activity = activitys;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
