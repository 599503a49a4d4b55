package com.qualalor.haolan.util.AlarmClock;

import android.content.Intent;
import android.view.View;

/**
 * The reminder list's add button: opens SetAlarmByUser for a new alarm (its "from" extra 1 keeps
 * the add title), and the list reloads when it comes back.
 */
class AppLogger implements View.OnClickListener {
    final ClockMainActivity activity;

    AppLogger(ClockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetAlarmByUser.class);
        intent.putExtra("from", 1);
        // 1001 is ClockMainActivity's REQUEST_EDIT_ALARM, whose result reloads the list.
        activity.startActivityForResult(intent, 1001);
    }
}
