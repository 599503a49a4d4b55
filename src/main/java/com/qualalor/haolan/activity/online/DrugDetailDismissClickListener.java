/*
 * Click handler that closes the popup window passed to its constructor; onClick does nothing else.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

class DrugDetailDismissClickListener implements View.OnClickListener {
  final DrugDetailActivity activity;

  final PopupWindow popupWindow;

  DrugDetailDismissClickListener(DrugDetailActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    popupWindow.dismiss();
  }
}
