/*
 * Acts only on the release of the back key and leaves every other key event to the dialog.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the delete dialog.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ClockMainActivity activity;

    DialogKeyListener(ClockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The press returns false and gets default handling, while the release dismisses the
        // dialog and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
