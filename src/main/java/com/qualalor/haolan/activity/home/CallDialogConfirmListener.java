/*
 * Confirm handler for HomeActivity's quick-call dialog. It reads activity.phoneNumber at click
 * time, so the number held when the user taps is the one dialled.
 */
package com.qualalor.haolan.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 快捷电话对话框的确定按钮：关闭对话框，打开拨号界面并填入服务端返回的号码
 */
class CallDialogConfirmListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    CallDialogConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the dialer opens.
        dialog.dismiss();
        //跳转到电话intent
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, for example
        // 12345 gives tel:12345. The user still places the call.
        intent.setData(Uri.parse("tel:" + activity.phoneNumber));
        activity.startActivity(intent);
    }
}
