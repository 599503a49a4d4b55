/*
 * Confirm listener for the exit dialog that closes the dialog and then finishes the ChatActivity,
 * ending the chat screen.
 */
package com.qualalor.haolan.chat.activity;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    ExitDialogConfirmListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
