/*
 * Opens the alarm.db SQLite database and creates its two tables on first use. alarm holds each
 * reminder's drug, note, times, repeat days and open flag as text. clock holds one scheduled time
 * per row, linked to an alarm through alarmid.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "alarm.db";
	private static final String CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS alarm"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, alarmid INTEGER," +
					"userid VARCHAR(100), " +
					"username VARCHAR(20), " +
					"drugname VARCHAR(20)," +
					"content VARCHAR(50)," +
					"alarmtimes VARCHAR(50)," +
					"repeatdays VARCHAR(50)," +
					"isOpen VARCHAR(10))";
	/**
	 * time is an INTEGER column holding epoch milliseconds; SQLite integers take up to eight
	 * bytes, so they fit.
	 */
	private static final String CREATE_CLOCK_TABLE = "CREATE TABLE IF NOT EXISTS clock"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
			"userid VARCHAR(100),"+
			"time INTEGER,"+
			"repeatdays VARCHAR(20) ,"+
			"alarmid INTEGER)";
	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_ALARM_TABLE);
		db.execSQL(CREATE_CLOCK_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
