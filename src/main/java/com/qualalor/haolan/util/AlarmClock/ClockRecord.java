/*
 * One row of the clock table: a single concrete firing time in epoch milliseconds for one alarm
 * and user, with that alarm's repeat-day text copied in. rowId holds the table's _id, but only
 * when DbManager.queryClocks reads the row back.
 */
package com.qualalor.haolan.util.AlarmClock;

import java.io.Serializable;

public class ClockRecord implements Serializable{
	private long time;
	private String userId;
	private long alarmId;
	private String repeatDays;
	private int rowId;
	
	
	
	public String getRepeatDays() {
		return repeatDays;
	}
	public void setRepeatDays(String repeatDays) {
		this.repeatDays = repeatDays;
	}
	
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public long getAlarmId() {
		return alarmId;
	}
	public void setAlarmId(long alarmId) {
		this.alarmId = alarmId;
	}
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
}
