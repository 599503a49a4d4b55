/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked, whichever
 * button it was; the stored activity is not read.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;

class MyAccountDialogDismissListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;

    MyAccountDialogDismissListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
