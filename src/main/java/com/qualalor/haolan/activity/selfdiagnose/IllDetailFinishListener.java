/*
 * On a click, ends the ill-detail screen and opens the home screen.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class IllDetailFinishListener implements View.OnClickListener {

    final IllDetailActivity activity;

    IllDetailFinishListener(final IllDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        // finish only schedules the close, so the activity can still launch the home screen on the
        // next line. The Intent carries no flags or extras.
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity_.class));
    }

}
