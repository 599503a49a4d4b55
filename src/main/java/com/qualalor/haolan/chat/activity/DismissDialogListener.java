/*
 * Click listener for a dialog button that just dismisses the dialog and keeps the activity
 * running.
 */
package com.qualalor.haolan.chat.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    DismissDialogListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
