/*
 * Keeps AlarmManager entries in step with the stored reminder clocks. On creation it registers one
 * receiver for the "OnRefreshAlarm" and "cansleClock" actions that ClockMainActivity broadcasts.
 * It then schedules each clock of each open alarm as a weekly repeating wake-up broadcast to
 * AlarmReciver. Every PendingIntent uses its clock's row id as the request code, so cancelClocks
 * can rebuild an equal intent and cancel the same entry. The receiver is unregistered in
 * onDestroy.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;

public class AlarmServic extends Service{
	private Timer timer=new Timer();
	private DbManager db;
	private BroadcastReceiver alarmReceiver;
	private List<Alarm> alarms;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		alarmReceiver=new AlarmRefreshReceiver(this);
		db=DbManager.getInstance(this);
		IntentFilter filter= new IntentFilter();
		filter.addAction("OnRefreshAlarm");
		filter.addAction("cansleClock");
		// The flag overload exists from API 33; RECEIVER_NOT_EXPORTED stops other apps from
		// delivering these two actions to the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(alarmReceiver, filter);
		}
		scheduleAll();
	}
	/**
	 * Reads the open alarms into the alarms field and gives each of their clocks a repeating
	 * RTC_WAKEUP alarm that starts at the clock's stored time and repeats every week. A null
	 * result schedules nothing. Calling it again replaces an earlier alarm that uses the same
	 * PendingIntent.
	 */
	final void scheduleAll(){
		alarms = db.queryOpenAlarms();
		if(alarms!=null){
			for (int i = 0; i < alarms.size(); i++) {
				// Each alarm's clocks are read under the alarm's own user, so a restart or a reboot,
				// which leave currentUserId unset, still schedules every open alarm.
				List<ClockRecord> list_clock=db.queryClocks(alarms.get(i).getId(), alarms.get(i).getUserId()); 
				for (int j = 0; j < list_clock.size(); j++) {
		            AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);  
		            Intent intent = new Intent(this , AlarmReciver.class);  
		            intent.putExtra("alarm", alarms.get(i));
		            intent.putExtra("clock", list_clock.get(j));
		            // The row id as request code gives every clock its own PendingIntent; since
		            // all these intents target the same class, a shared code would make the clocks
		            // overwrite one another.
		            PendingIntent sender = PendingIntent.getBroadcast(this, list_clock.get(j).getRowId(), intent, 0);  
		            am.setRepeating(AlarmManager.RTC_WAKEUP, list_clock.get(j).getTime(), MILLIS_IN_WEEK,  sender);  
		        }  
			}
		}
	}
	/**
	 * Cancels before deleting, because the clock rows' ids are needed to rebuild the matching
	 * PendingIntents.
	 */
	final void cancelAlarm(Alarm alarm){
		List<ClockRecord> list_clock=db.queryClocks(alarm.getId(), alarm.getUserId()); 
		cancelClocks(this, list_clock);
		db.deleteClocks(alarm.getId());
	}
	/**
	 * Cancels the AlarmManager broadcasts of these clock rows. SetAlarmByUser calls it before an
	 * edit deletes the rows, so the old times stop ringing.
	 */
	static void cancelClocks(Context context, List<ClockRecord> list_clock){
		for (int j = 0; j < list_clock.size(); j++) {
            AlarmManager am = (AlarmManager)context.getSystemService(ALARM_SERVICE);  
            Intent intent = new Intent(context , AlarmReciver.class);  
            // Intent matching ignores extras, so this bare intent still matches the one scheduled
            // with the same component and row id.
            PendingIntent sender = PendingIntent.getBroadcast(context, list_clock.get(j).getRowId(), intent, 0);    
            am.cancel(sender);
        } 
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(alarmReceiver);
		if(timer!=null) timer.cancel();
	}
	private static final long MILLIS_IN_WEEK = 7*24*60*60*1000;
	
}
