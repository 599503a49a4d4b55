/*
 * Sends clicks on any view it is set on to onButtonClick of the detail activity, with the view as
 * the argument.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class IllDetailClickListener implements View.OnClickListener {

    final IllDetailActivity_ activity;

    IllDetailClickListener(final IllDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onButtonClick(v);
    }

}
