/*
 * A dialog button handler for an Alarmalert activity: it stops the PlayMusic service, which ends
 * the sound, and then closes the activity.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.DialogInterface;
import android.content.Intent;

class StopAlarmListener implements android.content.DialogInterface.OnClickListener {
    final Alarmalert alarmAlert;

    StopAlarmListener(Alarmalert alarmalert) {
        alarmAlert = alarmalert;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Intent stopIntent = new Intent(alarmAlert,PlayMusic.class);
        alarmAlert.stopService(stopIntent);
        alarmAlert.finish();
    }
}
