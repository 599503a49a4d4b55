/*
 * Passes each click on its view straight to HomeActivity_.handleClick, together with the view that
 * was clicked.
 */
package com.qualalor.haolan.activity.home;

import android.view.View;

 class HomeViewClickListener2
        implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeViewClickListener2(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
