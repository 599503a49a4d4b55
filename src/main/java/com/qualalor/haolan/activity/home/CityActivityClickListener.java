/*
 * Forwards each click on the view it is attached to into CityActivity_'s onCitySelected, passing
 * the clicked view along unchanged.
 */
package com.qualalor.haolan.activity.home;

import android.view.View;

class CityActivityClickListener
        implements View.OnClickListener {
    final CityActivity_ activity;

    CityActivityClickListener(CityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCitySelected(view);
    }
}
