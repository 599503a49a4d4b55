/*
 * Click listener that leaves the illness detail-and-treatment screen for the home screen by
 * finishing the held activity and then starting HomeActivity_ from it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class HomeNavigationClickListener
  implements View.OnClickListener
{
  final IllDetailAndTreatmentActivity activity;
  
  HomeNavigationClickListener(IllDetailAndTreatmentActivity paramIllDetailAndTreatmentActivity)
  {
    activity = paramIllDetailAndTreatmentActivity;
  }
  
  public void onClick(View paramView)
  {
    // finish only marks the activity for closing, so it is still a valid Context for the
    // startActivity call that follows.
    activity.finish();
    activity.startActivity(new Intent(activity, HomeActivity_.class));
  }
}
