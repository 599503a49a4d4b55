package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the quick-phone dialog: opens the dialer with the number the server gave,
 * which QueryPreDescriptionActivity keeps in servicePhone.
 */
class QueryDialogConfirmListener implements DialogInterface.OnClickListener {
   final QueryPreDescriptionActivity activity;

   QueryDialogConfirmListener(QueryPreDescriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + activity.servicePhone));
      activity.startActivity(intent);
   }
}
