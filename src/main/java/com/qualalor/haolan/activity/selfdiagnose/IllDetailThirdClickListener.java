/*
 * View click listener that hands every click to the held activity's onViewClick, passing along the
 * clicked view so the activity can tell the views apart.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class IllDetailThirdClickListener
  implements View.OnClickListener
{
  final IllDetailAndTreatmentActivity_ activity;
  
  IllDetailThirdClickListener(IllDetailAndTreatmentActivity_ paramIllDetailAndTreatmentActivity_)
  {
    activity = paramIllDetailAndTreatmentActivity_;
  }
  
  public void onClick(View paramView)
  {
    activity.onViewClick(paramView);
  }
}
