package com.qualalor.haolan.util.AlarmClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReciver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		ClockRecord clock=(ClockRecord) intent.getSerializableExtra("clock");
		// 仅在闹钟时间前后10秒内弹出提醒. The clock repeats weekly from its first time, so the
		// distance is taken modulo a week: later weeks ring too.
		long offset = ((System.currentTimeMillis()-clock.getTime()) % MILLIS_IN_WEEK + MILLIS_IN_WEEK) % MILLIS_IN_WEEK;
		if(offset<10*1000||MILLIS_IN_WEEK-offset<10*1000){
			Intent intent_alarm = new Intent(context,Alarmalert.class);
			// NEW_TASK is required because a receiver's context is not an activity.
			intent_alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			if(intent.getSerializableExtra("alarm")!=null){
				intent_alarm.putExtra("alarm",	intent.getSerializableExtra("alarm"));
			}
			context.startActivity(intent_alarm);	
		}
	}
	private static final long MILLIS_IN_WEEK = 7*24*60*60*1000L;

}
