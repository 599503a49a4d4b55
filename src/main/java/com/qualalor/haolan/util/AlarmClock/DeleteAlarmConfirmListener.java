package com.qualalor.haolan.util.AlarmClock;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "删除该用药提醒": cancels the alarm's clocks through AlarmServic ("cansleClock"), deletes the
 * alarm row and removes it from the list.
 */
class DeleteAlarmConfirmListener implements DialogInterface.OnClickListener {
    final ClockMainActivity activity;
    final int position;

    DeleteAlarmConfirmListener(ClockMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Alarm alarm = activity.alarms.get(position);
        Intent intent = new Intent();
        intent.setAction("cansleClock");
        intent.putExtra("alarm", alarm);
        activity.sendBroadcast(intent);
        activity.db.delete(alarm);
        activity.alarms.remove(position);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
