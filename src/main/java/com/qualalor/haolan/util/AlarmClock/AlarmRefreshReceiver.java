/*
 * A broadcast receiver tied to one AlarmServic: the "OnRefreshAlarm" action makes it call
 * scheduleAll, and "cansleClock" cancels the Alarm carried in the "alarm" extra, if one is
 * present.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmRefreshReceiver extends BroadcastReceiver {
	final AlarmServic service;

	AlarmRefreshReceiver(AlarmServic service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("OnRefreshAlarm")){
			service.scheduleAll();
		} else if(intent.getAction().equals("cansleClock")){
			Alarm alarm = (Alarm)intent.getSerializableExtra("alarm");
			if(alarm != null){
				this.service.cancelAlarm(alarm);
			}
		}
	}
}
