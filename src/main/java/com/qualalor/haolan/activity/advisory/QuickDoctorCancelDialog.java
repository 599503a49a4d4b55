/*
 * Dialog button handler that calls cancelOrder with the text "取消", then dismisses the dialog and
 * the activity's popup window and cancels its countdown timer.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.DialogInterface;

class QuickDoctorCancelDialog implements DialogInterface.OnClickListener {
     final QuickDoctorActivity activity;

     QuickDoctorCancelDialog(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final DialogInterface dialog, final int id) {
          activity.cancelOrder("取消");
          dialog.dismiss();
          activity.popupWindow.dismiss();
          activity.countdownTimer.cancel();
     }
}
