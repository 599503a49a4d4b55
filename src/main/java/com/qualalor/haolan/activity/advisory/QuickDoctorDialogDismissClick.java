/*
 * View click handler that closes the popup window of the activity reached through the held
 * OrderCountdownTimer's activity field.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class QuickDoctorDialogDismissClick implements View.OnClickListener {
     final QuickDoctorActivity.OrderCountdownTimer owner;

     QuickDoctorDialogDismissClick(final QuickDoctorActivity.OrderCountdownTimer owner) {
          this.owner = owner;
     }

     @Override
     public void onClick(final View v) {
          owner.activity.popupWindow.dismiss();
     }
}
