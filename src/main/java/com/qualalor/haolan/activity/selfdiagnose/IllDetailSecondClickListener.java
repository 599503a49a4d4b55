/*
 * Click listener holding an IllDetailAndTreatmentActivity_ that passes each clicked view straight
 * on to that activity's onViewClick method.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class IllDetailSecondClickListener
  implements View.OnClickListener
{
  final IllDetailAndTreatmentActivity_ activity;
  
  IllDetailSecondClickListener(IllDetailAndTreatmentActivity_ paramIllDetailAndTreatmentActivity_)
  {
    activity = paramIllDetailAndTreatmentActivity_;
  }
  
  public void onClick(View paramView)
  {
    activity.onViewClick(paramView);
  }
}
