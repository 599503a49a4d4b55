/*
 * On click, calls the activity's shareToWeChat with 0, shows a short toast when that returns
 * false, and then dismisses the popup whatever the call returned. Otherwise identical to
 * SharePopupItemOneListener.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class SharePopupItemZeroListener implements View.OnClickListener {
    final DrugDetailActivity activity;

    final PopupWindow popupWindow;

    SharePopupItemZeroListener(DrugDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (!activity.shareToWeChat(0))
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        this.popupWindow.dismiss();
    }
}
