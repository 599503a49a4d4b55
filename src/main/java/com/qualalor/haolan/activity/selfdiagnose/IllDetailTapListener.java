/*
 * Sends each click to onButtonClick on the detail activity. The view argument lets that method
 * tell which view was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class IllDetailTapListener implements View.OnClickListener {

    final IllDetailActivity_ activity;

    IllDetailTapListener(final IllDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onButtonClick(v);
    }

}
