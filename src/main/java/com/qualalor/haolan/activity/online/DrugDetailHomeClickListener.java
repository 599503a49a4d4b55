/*
 * Popup click handler for going home: it calls ActivityStack.finishAll() first, then asks the
 * detail activity to open HomeActivity_, and dismisses the popup last.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.activity.home.HomeActivity_;

class DrugDetailHomeClickListener implements View.OnClickListener {
  final DrugDetailActivity activity;

  final PopupWindow popupWindow;

  DrugDetailHomeClickListener(DrugDetailActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    ActivityStack.finishAll();
    activity.jumpNewActivity(HomeActivity_.class);
    popupWindow.dismiss();
  }
}
