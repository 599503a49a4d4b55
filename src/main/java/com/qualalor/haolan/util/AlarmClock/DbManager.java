/*
 * Data access for two SQLite tables, alarm and clock, through the one writable SQLiteDatabase
 * taken from DbHelper. The app identifies alarms by the alarmid column, which holds an Alarm's id,
 * not by the table's row key, and clock rows point back to their alarm through alarmid and userid.
 * The open flag is stored as the text "true" or "false": queryOpenAlarms filters on that text, and
 * the readers turn it back into a boolean. When an alarm is edited, SetAlarmByUser deletes its
 * clock rows and inserts a fresh set.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the single writable connection to the alarm and clock tables. The constructor is public, so
 * instances other than the one from getInstance can exist, each with its own connection.
 */
public class DbManager {

	private SQLiteDatabase db ;
	private DbHelper helper ;
	private static DbManager instance;
	
	/**
	 * The first non-null context creates the shared instance, and later contexts are ignored. The
	 * method is synchronized so two threads cannot both see instance as null and create two
	 * connections.
	 */
	public static synchronized DbManager getInstance(Context context) {
        if (context == null) {
            throw new RuntimeException("SharedPreferenceUtil is not initialized, call init() before getInstance()");
        }
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }
	
	/**
	 * 初始化
	 * @param context
	 */
	public DbManager(Context context){
		helper = new DbHelper(context);
		// Opened once here and reused by every method. close() does not reopen it, and
		// getInstance keeps returning this instance afterwards.
		db = helper.getWritableDatabase();
	}
	
	/**
	 * 新增
	 * @param alarm
	 */
	public void insertAlarm(Alarm alarm){
		try{
			// The leading null lets SQLite assign the row key. The other eight values are
			// positional, so their order must match the table's column layout. The open flag is
			// written as the text from String.valueOf(boolean).
			db.execSQL("insert into alarm values (null,?,?,?,?,?,?,?,?)", new Object[]{alarm.getId(),alarm.getUserId(),alarm.getUsername(),alarm.getDrugName(),alarm.getContent(),alarm.getAlarmTimes(),alarm.getRepeatDays(),String.valueOf(alarm.isOpen())});
		}catch(Throwable t){
			throw t;
		}
	}
	
	public void insertClock(ClockRecord clock){
		// These values are positional as well: userid, time, repeatdays, then alarmid.
		db.execSQL("insert into clock values (null,?,?,?,?)", new Object[]{clock.getUserId(),clock.getTime(),clock.getRepeatDays(),clock.getAlarmId()});
	}
	
	/**
	 * True if any clock row, for any alarm or user, already has exactly this millisecond time.
	 * scheduleAlarm relies on this to keep firing times distinct.
	 */
	public boolean hasClock(ClockRecord clock){
		boolean has = false;
		Cursor c = db.rawQuery("select * from clock where time = " + clock.getTime(), null);                                            
		if (c.moveToNext()){  
			has = true;
			c.close();
		}else{ 
			c.close();
			has = false;
		} 
		return has;
	}
	
	public List<ClockRecord> queryClocks(long alarmid,String userid){
		List<ClockRecord> records = new ArrayList<ClockRecord>();
        // alarmid is written into the SQL as a number, while userid is bound as a parameter.
        // String.valueOf turns a null userid into the text "null". Rows come back latest time
        // first, and repeatDays is not read, so it stays null.
        Cursor c = db.rawQuery("select * from clock where alarmid = " + alarmid + " and userid = ? order by time desc", new String[]{String.valueOf(userid)});                                            
        while (c.moveToNext()){             //c.moveToNext()代表游标移到下一行，还有数据则返回true
			ClockRecord record = new ClockRecord();
			record.setAlarmId(c.getLong(c.getColumnIndex("alarmid")));
			record.setUserId(c.getString(c.getColumnIndex("userid")));
			record.setTime(c.getLong(c.getColumnIndex("time")));      
			record.setRowId(c.getInt(c.getColumnIndex("_id")));
			records.add(record);
		} 
        c.close();
		return records;
	}
	
	/**
	 * Runs the same query as queryClocks but only checks whether at least one row exists.
	 */
	public boolean hasClockForUser(long alarmid,String userid){
		boolean clock = false;
        Cursor c = db.rawQuery("select * from clock where alarmid = " + alarmid + " and userid = ? order by time desc", new String[]{String.valueOf(userid)});                                            
        if (c.moveToNext()){             
        	clock = true;
        	c.close();
		} else { 
			clock = false;
			c.close();
		}
        
		return clock;
	}
	
	public void deleteClocks(long alarmid){
		// Removes the clocks of this alarmid for every user.
		db.execSQL("delete from clock where alarmid = " + alarmid);
	}
	
	/**
	 * 更新数据库，已经设定好闹钟，可以修改，就要更新更改包括ID
	 * @param alarm
	 * @param oldId
	 * @param userid
	 */
	public void updateAlarm(Alarm alarm,long oldId ,String userid){
		// Rewrites every column of the row found by oldId, including alarmid itself, so the
		// alarm's new id replaces the old one. userid comes from the argument, not from the alarm.
		// Every value except content goes through String.valueOf, so a null field is stored as the
		// text "null".
		db.execSQL("update alarm set alarmid = ?, userid = ?, username = ?," +
				"drugname = ?,content = ?,alarmtimes = ?," +
				"repeatdays = ?,isOpen = ? where alarmid = " + oldId,
				new Object[]{String.valueOf(alarm.getId()), String.valueOf(userid), String.valueOf(alarm.getUsername()),
				String.valueOf(alarm.getDrugName()), alarm.getContent(), String.valueOf(alarm.getAlarmTimes()),
				String.valueOf(alarm.getRepeatDays()), String.valueOf(alarm.isOpen())});
	}
	
	/**
	 * 修改数据库
	 * @param userid
	 * @param open
	 */
	public void setAlarmOpen(String userid,boolean open){
		// Turns every alarm of the user on or off at once, not a single alarm.
		db.execSQL("update alarm set isOpen = ? where userid = ?", new Object[]{String.valueOf(open), String.valueOf(userid)});
	}
	
	/**
	 * 删除
	 * @param record
	 */
	public void delete(Alarm record){
		// Removes only the alarm row; its clock rows are removed separately with deleteClocks.
		db.execSQL("delete from alarm where alarmid = " + record.getId());
	}
	
	/**
	 * 获取所有的用药列表
	 * @param userid
	 * @return
	 */
	public List<Alarm> queryAlarms(String userid){
		// Ordering by alarmid descending lists the most recently saved alarms first, because ids
		// are the save time in milliseconds.
		List<Alarm> records = new ArrayList<Alarm>();
        Cursor c = db.rawQuery("select * from alarm where userid = ? order by alarmid desc", new String[]{String.valueOf(userid)});                                            
        while (c.moveToNext()){             //c.moveToNext()代表游标移到下一行，还有数据则返回true
			Alarm record = new Alarm();
			record.setId(c.getLong(c.getColumnIndex("alarmid")));
			record.setUsername(c.getString(c.getColumnIndex("username")));
			record.setDrugName(c.getString(c.getColumnIndex("drugname")));
			record.setContent(c.getString(c.getColumnIndex("content")));
			record.setAlarmTimes(c.getString(c.getColumnIndex("alarmtimes")));
			record.setRepeatDays(c.getString(c.getColumnIndex("repeatdays")));
			// Boolean.valueOf is true only for the text "true", ignoring case; a null or any other
			// value reads as false.
			record.setOpen(Boolean.valueOf(c.getString(c.getColumnIndex("isOpen"))));
			Log.d("Handler", "isOpen:" + Boolean.valueOf(c.getString(c.getColumnIndex("isOpen"))));
			record.setUserId(c.getString(c.getColumnIndex("userid")));
			records.add(record);
		} 
        c.close();
		return records;
	}
	
	public List<Alarm> queryOpenAlarms(){
		List<Alarm> records = new ArrayList<Alarm>();
		// Covers all users, and matches only the exact lowercase text 'true' that
		// String.valueOf(boolean) writes.
		Cursor c = db.rawQuery("select * from alarm where isOpen = 'true' order by alarmid desc", null);                                            
        while (c.moveToNext()){             //c.moveToNext()代表游标移到下一行，还有数据则返回true
			Alarm record = new Alarm();
			record.setId(c.getLong(c.getColumnIndex("alarmid")));
			record.setUsername(c.getString(c.getColumnIndex("username")));
			record.setDrugName(c.getString(c.getColumnIndex("drugname")));
			record.setContent(c.getString(c.getColumnIndex("content")));
			record.setAlarmTimes(c.getString(c.getColumnIndex("alarmtimes")));
			record.setRepeatDays(c.getString(c.getColumnIndex("repeatdays")));
			record.setOpen(Boolean.valueOf(c.getString(c.getColumnIndex("isOpen"))));
			record.setUserId(c.getString(c.getColumnIndex("userid")));
			records.add(record);
		} 
        c.close();
		return records;
	}


	
	public void close() {   
        if (db != null) {     
            db.close();   
        } 
        
    }   
}
