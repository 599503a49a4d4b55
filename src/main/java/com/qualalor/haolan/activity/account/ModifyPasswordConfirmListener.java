/*
 * Positive-button handler of the leave-password-change dialog: reaches the ModifyPasswordActivity
 * through the owning cancel listener and finishes it.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;

class ModifyPasswordConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final ModifyPasswordCancelClickListener owner;

    ModifyPasswordConfirmListener(ModifyPasswordCancelClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
