package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the quick-phone dialog: opens the dialer with the number the server gave.
 */
class IllDetailCallListener implements DialogInterface.OnClickListener {
   final IllDetailActivity activity;

   IllDetailCallListener(IllDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + activity.phoneNumber));
      activity.startActivity(intent);
   }
}
