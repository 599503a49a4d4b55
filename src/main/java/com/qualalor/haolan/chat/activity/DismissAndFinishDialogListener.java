/*
 * Dialog button listener that dismisses the dialog first and then finishes the held ChatActivity,
 * closing the chat screen.
 */
package com.qualalor.haolan.chat.activity;

import android.content.DialogInterface;

class DismissAndFinishDialogListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    DismissAndFinishDialogListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
