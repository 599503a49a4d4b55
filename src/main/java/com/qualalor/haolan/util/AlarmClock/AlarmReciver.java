package com.qualalor.haolan.util.AlarmClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReciver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		ClockRecord clock=(ClockRecord) intent.getSerializableExtra("clock");
		// 仅在闹钟时间前后10秒内弹出提醒
		if(clock.getTime()-System.currentTimeMillis()<10*1000&&System.currentTimeMillis()-clock.getTime()<10*1000){
			Intent intent_alarm = new Intent(context,Alarmalert.class);
			// NEW_TASK is required because a receiver's context is not an activity.
			intent_alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			if(intent.getSerializableExtra("alarm")!=null){
				intent_alarm.putExtra("alarm",	intent.getSerializableExtra("alarm"));
			}
			context.startActivity(intent_alarm);	
		}
	}

}
