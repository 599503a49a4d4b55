/*
 * View click listener that asks the held ChatActivity to show its exit dialog.
 */
package com.qualalor.haolan.chat.activity;

import android.view.View;

class ShowExitDialogClickListener implements View.OnClickListener {
    final ChatActivity activity;
    ShowExitDialogClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showexitDialog();
    }
}
