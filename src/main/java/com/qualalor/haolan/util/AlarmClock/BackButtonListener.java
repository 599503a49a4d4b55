package com.qualalor.haolan.util.AlarmClock;

import android.view.View;

/**
 * The title bar's back button closes the reminder form without saving.
 */
class BackButtonListener implements View.OnClickListener {
    final SetAlarmByUser activity;

    BackButtonListener(SetAlarmByUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
