/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed,
 * because onClick ignores the button index and only calls dismiss on the interface it is given.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;

class DialogDismissClickListener
  implements DialogInterface.OnClickListener
{
  final IllDetailAndTreatmentActivity activity;
  
  DialogDismissClickListener(IllDetailAndTreatmentActivity paramIllDetailAndTreatmentActivity)
  {
    activity = paramIllDetailAndTreatmentActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
