/*
 * Cancel handler for HomeActivity's quick-call dialog.
 */
package com.qualalor.haolan.activity.home;

import android.content.DialogInterface;

/**
 * 快捷电话对话框的取消按钮：只关闭对话框
 */
class CallDialogCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    CallDialogCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No dial Intent is started on this path, so nothing is dialled when the user cancels.
        dialog.dismiss();
    }
}
