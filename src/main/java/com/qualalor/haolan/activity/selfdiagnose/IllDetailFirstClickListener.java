/*
 * View click listener that forwards each click, with the clicked view, to
 * IllDetailAndTreatmentActivity_.onViewClick, which decides what the view's id means.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class IllDetailFirstClickListener
  implements View.OnClickListener
{
  final IllDetailAndTreatmentActivity_ activity;
  
  IllDetailFirstClickListener(IllDetailAndTreatmentActivity_ paramIllDetailAndTreatmentActivity_)
  {
    activity = paramIllDetailAndTreatmentActivity_;
  }
  
  public void onClick(View paramView)
  {
    activity.onViewClick(paramView);
  }
}
