/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored activity and
 * the button index are not read.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;

class AccountDialogDismissListener implements DialogInterface.OnClickListener {
    final AccountActivity activity;

    AccountDialogDismissListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
