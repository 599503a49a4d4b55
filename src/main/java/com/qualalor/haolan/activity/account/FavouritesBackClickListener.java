/*
 * Closes the favourites activity by calling finish on it when the view this listener is attached
 * to is clicked.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class FavouritesBackClickListener implements View.OnClickListener {
    final MyFavourtiesActivity activity;

    FavouritesBackClickListener(MyFavourtiesActivity myFavourtiesActivity) {
        this.activity = myFavourtiesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
