/*
 * On click, calls the activity's shareToQzone first and only then dismisses the popup window, so
 * the popup stays open until that call returns.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionDismissListener implements View.OnClickListener {
    final DrugDetailActivity activity;

    final PopupWindow popupWindow;

    PopupActionDismissListener(DrugDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.shareToQzone();
        this.popupWindow.dismiss();
    }
}
