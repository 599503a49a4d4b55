/*
 * Dialog button listener that dismisses the dialog whose button was pressed, whichever button it
 * was.
 */
package com.qualalor.haolan.activity.home;

import android.content.DialogInterface;

/**
 * 对话框按钮监听，点击后关闭对话框
 *
 */
class DialogDismissListener
        implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    DialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
