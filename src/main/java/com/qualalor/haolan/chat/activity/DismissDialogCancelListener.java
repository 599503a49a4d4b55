/*
 * Dialog button listener whose click only dismisses the dialog, leaving the ChatActivity open.
 */
package com.qualalor.haolan.chat.activity;

import android.content.DialogInterface;

class DismissDialogCancelListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    DismissDialogCancelListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
