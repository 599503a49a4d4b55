/*
 * Closes the dialog it is attached to on any button press. The which argument is never read, so
 * every button acts the same.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;

class IllDetailDismissListener implements DialogInterface.OnClickListener {

    final IllDetailActivity activity;

    IllDetailDismissListener(final IllDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
