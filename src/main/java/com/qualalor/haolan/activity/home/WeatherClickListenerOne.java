/*
 * Sends each click it receives, with the clicked view, to onViewClicked on the WeatherActivity_ it
 * was built with.
 */
package com.qualalor.haolan.activity.home;

import android.view.View;

class WeatherClickListenerOne implements View.OnClickListener {
  final WeatherActivity_ activity;

  WeatherClickListenerOne(WeatherActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onViewClicked(view);
  }
}
