/*
 * Closes the dialog on any button press. The which argument is not read, so positive, negative and
 * neutral buttons all act the same.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;

class TreatmentDismissListener implements DialogInterface.OnClickListener {

    final TreatmentDescriptionActivity activity;

    TreatmentDismissListener(final TreatmentDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
