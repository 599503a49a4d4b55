/*
 * Lists the current user's medication reminders and lets the user edit, delete, or switch each one
 * on and off. Tapping a row opens SetAlarmByUser for a result, and any non-cancelled result
 * reloads the list in place. A long press offers deletion through DeleteAlarmConfirmListener.
 * Switching an alarm off broadcasts "cansleClock" and saves it closed. Switching it on saves it
 * open, builds clock rows if none exist, and broadcasts "OnRefreshAlarm", which AlarmServic
 * listens for.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.util.AlarmClock.AlarmListAdapter.OnAlarmToggleListener;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ClockMainActivity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener,OnAlarmToggleListener{
	static final int REQUEST_EDIT_ALARM = 1001;
	private ListView alarmList;
	AlarmListAdapter adapter;   // 闹钟列表适配器
	DbManager db;    // 闹钟数据访问层
	/**
	 * The adapter shares this list, so onActivityResult refills it rather than replacing it.
	 */
	List<Alarm> alarms;   // 闹钟列表数据
    private AlertDialog confirmDialog;// 删除对话框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_clock);
		setupList();
	}
	private void setupList() {
		db= DbManager.getInstance(this);
		setTitleText("用药提醒");
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.ic_addpill_normal, new AddAlarmClickListener(ClockMainActivity.this));
		alarmList = (ListView) findViewById(R.id.alarms_list);
		alarmList.setOnItemClickListener(this);
		alarmList.setOnItemLongClickListener(this);
		alarms = db.queryAlarms(AppConstants.currentUserId);
		adapter = new AlarmListAdapter(this, alarms);
		adapter.setToggleListener(this);
		alarmList.setAdapter(adapter);
	}
	/**
	 * Builds clock rows only when none exist for this alarm and user, so switching an alarm on
	 * again reuses its existing rows.
	 */
	@Override
	public void onToggle(Alarm alarm, boolean on) {
		if(!on){
			Intent i = new Intent();  
	        i.setAction("cansleClock");  
	        i.putExtra("alarm", alarm);
	        sendBroadcast(i); 
			alarm.setOpen(false);
			db.updateAlarm(alarm,alarm.getId(),AppConstants.currentUserId);
		}else{
			alarm.setOpen(true);
			db.updateAlarm(alarm,alarm.getId(),AppConstants.currentUserId);
			if(!db.hasClockForUser(alarm.getId(),AppConstants.currentUserId)){
				String[] times=alarm.getAlarmTimeList();
				// One Calendar is reused for every time and day; each pass overwrites the hour,
				// minute, second, millisecond and weekday, so only the current week carries over.
				Calendar lastCalendar = Calendar.getInstance();
				if(times!=null){
					for (int i = 0; i < times.length; i++) {
						ClockRecord record=new ClockRecord();
						record.setUserId(AppConstants.currentUserId);
						record.setAlarmId(alarm.getId());
						record.setRepeatDays(alarm.getRepeatDays());
						String []arr=alarm.getRepeatDayList();
						// Times are read as GMT+8 wall-clock values: "08:30" splits into 8 and 30
						// and means 08:30 in that zone, whatever the device zone is.
						lastCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						lastCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(times[i].split(":")[0]));
						lastCalendar.set(Calendar.MINUTE, Integer.valueOf(times[i].split(":")[1]));
						lastCalendar.set(Calendar.SECOND, 0);
						lastCalendar.set(Calendar.MILLISECOND, 0);
						if(arr!=null){
							for (int j = 0; j < arr.length; j++) {
								if(arr[j].equals("周日"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
								else if(arr[j].equals("周一"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
								else if(arr[j].equals("周二"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
								else if(arr[j].equals("周三"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
								else if(arr[j].equals("周四"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
								else if(arr[j].equals("周五"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
								else if(arr[j].equals("周六"))lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
								// Example: times 08:30 and 20:00 with days 周一 and 周三 give four
								// rows, one for each day and time in the current week.
								record.setTime(lastCalendar.getTimeInMillis());
								// 避免与已有闹钟时间重复
								while(db.hasClock(record)){record.setTime(record.getTime()+2*MILLIS_IN_MINUTES);}
								// The two-minute shift above runs first; for example, an occupied
								// 08:30 becomes 08:32. Only then is a time already past this week
								// moved one week ahead.
								if(System.currentTimeMillis()>record.getTime()){
									record.setTime(record.getTime()+MILLIS_IN_WEEK);
								}
								db.insertClock(record);
							}
						}
					}
					
				}
				// Sent only after new rows were inserted, so AlarmServic's receiver can pick them
				// up.
				Intent intent = new Intent();
		        intent.setAction("OnRefreshAlarm");
		        sendBroadcast(intent);
				}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result except RESULT_CANCELED reloads the list.
		if(resultCode != RESULT_CANCELED){
			 switch (requestCode){
			 case REQUEST_EDIT_ALARM:	
                 alarms.clear();
                 alarms.addAll(db.queryAlarms(AppConstants.currentUserId));
                 adapter.notifyDataSetChanged();
          	break;
			 }
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, SetAlarmByUser.class);
		intent.putExtra("from", 0);
		intent.putExtra("alarm", alarms.get(position));
		startActivityForResult(intent, REQUEST_EDIT_ALARM);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The message is the pressed row's drug name; returning true consumes the long press, so
		// no item click follows.
		builder.setMessage(alarms.get(position).getDrugName());
		builder.setCancelable(true);
		builder.setPositiveButton("删除该用药提醒",new DeleteAlarmConfirmListener(this, position));
		builder.show().setOnKeyListener(new DialogKeyListener(this));
		return true;
	}
	private static final long MILLIS_IN_WEEK = 7*24*60*60*1000;
	private static final long MILLIS_IN_MINUTES = 60 * 1000;
}
