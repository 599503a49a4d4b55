/*
 * Forwards every click it receives, together with the clicked view, to onViewClick on the held
 * IllDetailAndTreatmentActivity_, so the per-view handling lives there.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class IllDetailFourthClickListener
  implements View.OnClickListener
{
  final IllDetailAndTreatmentActivity_ activity;
  
  IllDetailFourthClickListener(IllDetailAndTreatmentActivity_ paramIllDetailAndTreatmentActivity_)
  {
    activity = paramIllDetailAndTreatmentActivity_;
  }
  
  public void onClick(View paramView)
  {
    activity.onViewClick(paramView);
  }
}
