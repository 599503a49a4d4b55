/*
 * On click, calls the activity's shareToWeChat with 1 and shows a short toast only when it returns
 * false. The popup is dismissed afterwards either way; SharePopupItemZeroListener differs only in
 * passing 0.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class SharePopupItemOneListener implements View.OnClickListener {
    final DrugDetailActivity activity;

    final PopupWindow popupWindow;

    SharePopupItemOneListener(DrugDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (!activity.shareToWeChat(1))
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        this.popupWindow.dismiss();
    }
}
