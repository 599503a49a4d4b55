/*
 * Dialog button handler with an empty body that holds the cancel listener passed in; a standard
 * alert dialog still closes itself after the click.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final ModifyPasswordCancelClickListener cancelListener;

    NoopDialogClickListener(ModifyPasswordCancelClickListener modifyPasswordCancelClickListener) {
        this.cancelListener = modifyPasswordCancelClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
