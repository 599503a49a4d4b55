/*
 * Forwards each click on the view it is set on to the activity's handleClick, passing the clicked
 * view.
 */
package com.qualalor.haolan.activity.home;

import android.view.View;

class HomeClickListenerOne implements View.OnClickListener {
  final HomeActivity_ activity;

  HomeClickListenerOne(HomeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
