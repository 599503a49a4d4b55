/*
 * Popup click handler that puts sharing behind login. With no account id (TextUtils.isEmpty treats
 * null and empty alike) it opens LoginActivity_ and leaves the popup open; otherwise it shows the
 * share popup and then closes this one.
 */
package com.qualalor.haolan.activity.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.qualalor.haolan.activity.login.LoginActivity_;

class DrugDetailLoginClickListener implements View.OnClickListener {
  final DrugDetailActivity activity;

  final PopupWindow popupWindow;

  DrugDetailLoginClickListener(DrugDetailActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(activity.getAccountId())) {
      activity.jumpNewActivity(LoginActivity_.class);
    } else {
      activity.showSharePopup();
      popupWindow.dismiss();
    }
  }
}
