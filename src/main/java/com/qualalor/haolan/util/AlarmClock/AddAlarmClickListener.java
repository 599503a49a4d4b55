package com.qualalor.haolan.util.AlarmClock;

import android.content.Intent;
import android.view.View;

/**
 * The reminder list's add button: opens SetAlarmByUser for a new alarm (its "from" extra 1 keeps
 * the add title), and the list reloads when it comes back.
 */
class AddAlarmClickListener implements View.OnClickListener {
    final ClockMainActivity activity;

    AddAlarmClickListener(ClockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetAlarmByUser.class);
        intent.putExtra("from", 1);
        // The result of REQUEST_EDIT_ALARM reloads the list.
        activity.startActivityForResult(intent, ClockMainActivity.REQUEST_EDIT_ALARM);
    }
}
